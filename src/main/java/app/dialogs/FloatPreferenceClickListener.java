/*
 * Dialog button listener that writes the typed number into a decimal SeekBarPreference, scaled to
 * an integer; unparsable input keeps the dialog open.
 */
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
      float value = Float.parseFloat(editText.getText().toString().replace(',', '.'));

      if (owner != null) {
        FloatPreferenceOwner listener = owner;
        SeekBarPreference seekbar = listener.getPreference();

        // A non-decimal preference is left unchanged, yet the dialog still closes.
        if (seekbar.isDecimal()) {
          if (seekbar.getStep() != 0) {
            value = value * seekbar.getStep();
          }
          // The cast binds before the subtraction: with step 10 and min 5, input "2,57" becomes
          // about 25.7, truncated to 25, so the change listener sees 20 and setValue gets 25 back.
          int intValue = (int) value - seekbar.getMin();
          if (seekbar.callChangeListener(intValue)) {
            intValue += seekbar.getMin();
            seekbar.setValue(intValue, true);
          }
        }
      }
      dialog.dismiss();
    } catch (NumberFormatException nfe) {
      // invalid input: the dialog stays open
    }
  }
}
