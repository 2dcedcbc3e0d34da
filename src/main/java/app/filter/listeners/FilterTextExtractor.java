/*
 * Stateless RxJava function that turns a text-change event into a String. The text is read from
 * the event's view when apply runs, not from the event itself, so it gives the field's current
 * text.
 */
package app.filter.listeners;

import de.galtario.supersense.radar.ui.filter.FilterFragment;

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import io.reactivex.functions.Function;

public final class FilterTextExtractor implements Function {
    public static final FilterTextExtractor INSTANCE = new FilterTextExtractor();

    @Override
    public final Object apply(Object obj) {
        int i = FilterFragment.DEFAULT_SORT_ORDER;
        return ((TextViewTextChangeEvent) obj).getView().getText().toString();
    }
}
