/*
 * Rx mapping function that ignores its Unit trigger and returns the current text of the activity's
 * enter-code field. Each trigger event thus becomes a String read at that moment.
 */
package app.discovery.events;

import de.galtario.supersense.ng.ui.discovery.DeviceManualScanningActivity;

import io.reactivex.functions.Function;

import kotlin.Unit;

public final class ManualCodeTextMapper implements Function {
    public final DeviceManualScanningActivity activity;

    @Override
    public final Object apply(Object object) {
        DeviceManualScanningActivity activity = this.activity;
        Unit emptyOptional = (Unit) object;
        return activity.iEnterCodeView.getText().toString();
    }

    public ManualCodeTextMapper(DeviceManualScanningActivity activity) {
        this.activity = activity;
    }
}
