/*
 * Dialog button listener that writes the typed integer, multiplied by the step, into a non-decimal
 * SeekBarPreference and then dismisses the dialog; unparsable input keeps it open.
 */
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
      // Text outside int range, or with a comma or dot, fails to parse, which skips the dismissal.
      int value = Integer.parseInt(editText.getText().toString());

      if (owner != null) {
        IntPreferenceOwner listener = owner;
        SeekBarPreference seekbar = listener.getPreference();

        if (!seekbar.isDecimal()) {
          if (seekbar.getStep() != 0) {
            value = value * seekbar.getStep();
          }
          // Example: input 7, step 5 and min 10 give 35; the change listener sees 25 and, if it
          // agrees, setValue gets 35.
          value -= seekbar.getMin();
          if (seekbar.callChangeListener(value)) {
            value += seekbar.getMin();
            seekbar.setValue(value, true);
          }
        }
      }
      dialog.dismiss();
    } catch (NumberFormatException nfe) {
      // invalid input: the dialog stays open
    }
  }
}
