/*
 * Preference dialog that edits a NumberPickerPreference with a NumberPicker whose positions start
 * at zero and are offset by the preference's step. onCreateDialogView creates the picker,
 * onBindDialogView fills its labels and current position from the preference, and onDialogClosed
 * turns the chosen position back into a value and stores it if the change listener accepts it.
 */
package app.ui.tank;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;

import de.galtario.supersense.util.preference.NumberPickerPreference;

public class NumberPickerDialog extends androidx.preference.PreferenceDialogFragmentCompat implements DialogPreference.TargetFragment {
	public NumberPicker picker;

	@Override
	public Preference findPreference(CharSequence key) {
		// Every key resolves to this dialog's own preference.
		return getPreference();
	}

	@Override
	public void onDialogClosed(boolean which) {
		if (which) {
			final NumberPickerPreference pickerPreference =
					(NumberPickerPreference) getPreference();
			// Turns the position back into a value; e.g. step 5 and position 3 give 8, matching
			// the label shown there.
			final int value = picker.getValue() + pickerPreference.step;
			// A rejected value leaves the stored value and summary unchanged.
			if (pickerPreference.callChangeListener(value)) {
				pickerPreference.value = value;
				pickerPreference.persistInt(value);
				pickerPreference.notifyChanged();
				pickerPreference.setSummary(pickerPreference.formatValue());
			}
		}
	}

	/**
	 * Creates the number picker shown as the dialog content.
	 *
	 * @return The number picker instance of the dialog.
	 */
	@Override
	public View onCreateDialogView(Context context) {

		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		params.gravity = Gravity.CENTER;

		picker = new NumberPicker(context);
		picker.setLayoutParams(params);
		return picker;
	}

	@Override
	public void onBindDialogView(View view) {
		super.onBindDialogView(view);
		final NumberPickerPreference pickerPreference =
				(NumberPickerPreference) getPreference();

		// Labels run from step up to max in ones; e.g. step 5 and max 10 give count 5 and labels 5
		// to 10. If max is below step, the count clamps to 0, leaving one label.
		final int count = Math.max(0, pickerPreference.max - pickerPreference.step);
		final String[] values = new String[count + 1];
		for (int i = 0; i <= count; i++) {
			values[i] = String.valueOf(pickerPreference.step + i);
		}
		picker.setDisplayedValues(values);
		picker.setMinValue(0);
		picker.setMaxValue(count);
		picker.setWrapSelectorWheel(false);
		// The stored value is shifted by step into a position; NumberPicker clamps positions
		// outside 0 to count.
		picker.setValue(pickerPreference.value - pickerPreference.step);
	}
}
