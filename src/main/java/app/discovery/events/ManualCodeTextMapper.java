package app.discovery.events;

import de.galtario.supersense.ng.ui.discovery.DeviceManualScanningActivity;

import k.a.i0.f_2;

import n.e_2;

/**
 * Ignores the incoming value and maps each emission to the manual code field's text.
 */
public final class ManualCodeTextMapper implements f_2 {
    public final DeviceManualScanningActivity activity;

    @Override
    public final Object apply(Object object) {
        DeviceManualScanningActivity activity = this.activity;
        e_2 emptyOptional = (e_2) object;
        // The text is read when the value arrives, so it reflects the latest input.
        return activity.iEnterCodeView.getText().toString();
    }

    public ManualCodeTextMapper(DeviceManualScanningActivity activity) {
        this.activity = activity;
    }
}
