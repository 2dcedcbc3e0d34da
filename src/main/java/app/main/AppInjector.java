/*
 * Declares the call that sets up an App's services at startup.
 */
package app.main;

import de.galtario.supersense.App;

public interface AppInjector {
    void inject(App app);
}
