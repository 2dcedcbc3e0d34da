/*
 * Rx mapping function that turns a text-change event into the String held by the event's TextView.
 * It keeps no state, so one shared INSTANCE is enough.
 */
package app.discovery.events;

import de.galtario.supersense.ng.ui.discovery.DeviceManualScanningActivity;

import com.google.zxing.BarcodeFormat;

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import io.reactivex.functions.Function;

import java.util.Collection;

public final class EditTextExtractor implements Function {
    public static final EditTextExtractor INSTANCE = new EditTextExtractor();

    @Override
    public final Object apply(Object object) {
        TextViewTextChangeEvent editTextHolder = (TextViewTextChangeEvent) object;
        Collection<BarcodeFormat> collection = DeviceManualScanningActivity.SUPPORTED_FORMATS;
        // The text is read from the view when apply runs, not from the event's own snapshot.
        return editTextHolder.getView().getText().toString();
    }
}
