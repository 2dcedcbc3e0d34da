package app.dialogs;

/**
 * FloatPreferenceClickListener casts this to SeekBarPreference.a.a, so other implementations
 * throw.
 */
public interface FloatPreferenceOwner {

}
