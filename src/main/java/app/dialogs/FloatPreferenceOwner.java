package app.dialogs;

/**
 * FloatPreferenceClickListener casts this to SeekBarPreference.a.a, so other implementations
 * throw.
 */
public interface FloatPreferenceOwner {

  /** The preference whose dialog this owner belongs to. */
  de.galtario.supersense.util.preference.SeekBarPreference getPreference();
}
