/*
 * Binds the dialog's required TimePicker into TimePickerDialogFragment and clears it again on
 * unbind, which may be called only once.
 */
package de.galtario.supersense.fragment;

import android.view.View;
import android.widget.TimePicker;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class TimePickerDialogFragment_ViewBinding implements Unbinder {
    public TimePickerDialogFragment target;

    public TimePickerDialogFragment_ViewBinding(TimePickerDialogFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no time_picker view, so the field is never
        // left null by binding.
        target.iTimePicker = Utils.castView(Utils.findRequiredView(source, R.id.time_picker, "field 'iTimePicker'"), R.id.time_picker, "field 'iTimePicker'", TimePicker.class);
    }

    @Override
    public void unbind() {
        TimePickerDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a second unbind throw instead of running twice.
        this.target = null;

        target.iTimePicker = null;
    }
}
