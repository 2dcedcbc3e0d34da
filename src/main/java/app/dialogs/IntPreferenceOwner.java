package app.dialogs;

/**
 * IntPreferenceClickListener casts this to SeekBarPreference.a.b, so other implementations throw.
 */
public interface IntPreferenceOwner {

  /** The preference whose dialog this owner belongs to. */
  de.galtario.supersense.util.preference.SeekBarPreference getPreference();
}
