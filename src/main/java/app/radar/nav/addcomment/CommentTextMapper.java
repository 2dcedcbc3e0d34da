/*
 * Rx mapping function that turns a TextViewTextChangeEvent into the view's current text as a
 * String. It reads the text from the view, not from the event, and any other input type fails with
 * ClassCastException. It is shared through the single INSTANCE.
 */
package app.radar.nav.addcomment;

import io.reactivex.functions.Function;

public final class CommentTextMapper implements Function {
    public static final CommentTextMapper INSTANCE = new CommentTextMapper();

    @Override
    public final Object apply(Object obj) {
        com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent event = (com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent) obj;
        return event.getView().getText().toString();
    }
}
