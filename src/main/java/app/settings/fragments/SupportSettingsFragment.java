package app.settings.fragments;

/**
 * The help and support settings page, under the name its forum link listener holds;
 * HelpSettingsFragment is the page itself.
 */
public abstract class SupportSettingsFragment extends AboutPreferenceFragment {
}
