/*
 * Reduces an RxBinding text change event to the full text currently in its view, as a String
 * rather than a CharSequence.
 */
package app.ui.addplace;

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import io.reactivex.functions.Function;

public final class InputTextMapper implements Function {
    public static final InputTextMapper INSTANCE = new InputTextMapper();

    @Override
    public final Object apply(Object holder) {
        TextViewTextChangeEvent event = (TextViewTextChangeEvent) holder;
        return event.getView().getText().toString();
    }
}
