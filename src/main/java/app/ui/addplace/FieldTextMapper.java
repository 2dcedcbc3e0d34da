/*
 * Maps an RxBinding text change event to the whole current text of its view as a String, read from
 * the view at the moment apply runs.
 */
package app.ui.addplace;

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import io.reactivex.functions.Function;

public final class FieldTextMapper implements Function {
    public static final FieldTextMapper INSTANCE = new FieldTextMapper();

    @Override
    public final Object apply(Object holder) {
        TextViewTextChangeEvent event = (TextViewTextChangeEvent) holder;
        return event.getView().getText().toString();
    }
}
