/*
 * Extracts the complete text of the view behind an RxBinding change event, read when apply runs,
 * and returns it as a String.
 */
package app.ui.addplace;

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import io.reactivex.functions.Function;

public final class TextInputMapper implements Function {
    public static final TextInputMapper INSTANCE = new TextInputMapper();

    @Override
    public final Object apply(Object holder) {
        TextViewTextChangeEvent event = (TextViewTextChangeEvent) holder;
        return event.getView().getText().toString();
    }
}
