/*
 * Maps an RxBinding item click event to the clicked position, returned as a boxed Integer, which
 * is the input SpinnerItemMapper expects.
 */
package app.ui.addplace;

import com.jakewharton.rxbinding3.widget.AdapterViewItemClickEvent;

import io.reactivex.functions.Function;

public final class ValueFieldMapper implements Function {
    public static final ValueFieldMapper INSTANCE = new ValueFieldMapper();

    @Override
    public final Object apply(Object obj) {
        AdapterViewItemClickEvent it = (AdapterViewItemClickEvent) obj;
        return it.getPosition();
    }
}
