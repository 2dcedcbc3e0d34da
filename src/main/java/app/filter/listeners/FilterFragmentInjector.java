/*
 * Injection entry point that BaseFilterFragment.injectOnce calls on the generated component.
 */
package app.filter.listeners;

import de.galtario.supersense.radar.ui.filter.FilterFragment;

public interface FilterFragmentInjector {

    void injectFilterFragment(FilterFragment filterFragment);
}
