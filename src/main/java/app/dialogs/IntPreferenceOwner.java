package app.dialogs;

/**
 * IntPreferenceClickListener casts this to SeekBarPreference.a.b, so other implementations throw.
 */
public interface IntPreferenceOwner {

}
