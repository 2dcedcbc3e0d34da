/*
 * Stateless Rx function, shared through the single instance, that maps a text-change event to the
 * current text of the changed view as a String.
 */
package app.ui.addreport;

import de.galtario.supersense.radar.ui.add_report.AddReportFragment;

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import io.reactivex.functions.Function;

public final class TextToStringMapper implements Function {
    public static final TextToStringMapper instance = new TextToStringMapper();
    @Override
    public final Object apply(Object p0) {
        int requestCode = AddReportFragment.requestCode;
        return ((TextViewTextChangeEvent) p0).getView().getText().toString();
    }
}
