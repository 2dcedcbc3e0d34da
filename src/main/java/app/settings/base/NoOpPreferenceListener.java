/*
 * Stateless editor listener that declares no methods of its own; one shared INSTANCE is exposed
 * for reuse.
 */
package app.settings.base;

import de.galtario.supersense.util.preference.EditTextInlinedPreference;

public final class NoOpPreferenceListener implements EditTextInlinedPreference.EditorListener {
    public static final NoOpPreferenceListener INSTANCE = new NoOpPreferenceListener();
}
