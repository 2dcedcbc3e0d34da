package app.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;

import de.galtario.supersense.util.preference.SeekBarPreference;

public final class FloatPreferenceClickListener implements DialogInterface.OnClickListener {
  public final EditText editText;
  public final FloatPreferenceOwner owner;

  public FloatPreferenceClickListener(EditText editText, FloatPreferenceOwner owner) {
    this.editText = editText;
    this.owner = owner;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    try {
      // Commas become dots so input such as "2,5" parses. Empty text throws before dismiss is
      // reached.
      float value = Float.parseFloat(editText.getText().toString().replace(',', '.'));

      if (owner != null) {
        SeekBarPreference.a.a listener = ((SeekBarPreference.a.a) owner);
        SeekBarPreference seekbar = listener.this$1.this$0;

        // Applies only when f0 is set. IntPreferenceClickListener handles the case where it is
        // clear.
        if (seekbar.f0) {
          if (seekbar.b0 != 0) {
            value = value * seekbar.b0;
          }
          // The cast truncates before Z is subtracted. For example, 2.5 with b0 10 and Z 5 gives
          // 20 for f, then 25 for c0.
          int intValue = (int) value - seekbar.Z;
          if (seekbar.f(intValue)) {
            intValue += seekbar.Z;
            seekbar.c0(intValue, true);
          }
        }
      }
      dialog.dismiss();
    } catch (NumberFormatException nfe) {
      // invalid input: the dialog stays open
    }
  }
}
