package app.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;

import de.galtario.supersense.util.preference.SeekBarPreference;

public final class IntPreferenceClickListener implements DialogInterface.OnClickListener {
  public final EditText editText;
  public final IntPreferenceOwner owner;

  public IntPreferenceClickListener(EditText editText, IntPreferenceOwner owner) {
    this.editText = editText;
    this.owner = owner;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    try {
      // Empty or fractional text such as "2.5" throws, so dismiss is skipped.
      int value = Integer.parseInt(editText.getText().toString());

      if (owner != null) {
        SeekBarPreference.a.b listener = ((SeekBarPreference.a.b) owner);
        SeekBarPreference seekbar = listener.this$1.this$0;

        // Applies only when f0 is clear, the opposite of FloatPreferenceClickListener.
        if (!seekbar.f0) {
          if (seekbar.b0 != 0) {
            // The product can overflow int and wrap around.
            value = value * seekbar.b0;
          }
          // Z is removed only for the f check and added back for c0. For example, 3 with b0 10 and
          // Z 5 checks 25 and stores 30.
          value -= seekbar.Z;
          if (seekbar.f(value)) {
            value += seekbar.Z;
            seekbar.c0(value, true);
          }
        }
      }
      dialog.dismiss();
    } catch (NumberFormatException nfe) {
      // invalid input: the dialog stays open
    }
  }
}
