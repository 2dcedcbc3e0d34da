/*
 * A shared, stateless function that returns the url field of a PhotoModel; any other input fails
 * with ClassCastException.
 */
package app.comments.ui;

import app.radar.comment.PhotoModel;
import java.util.function.Function;

public final class OptionValueGetter implements Function {
    public static final OptionValueGetter INSTANCE = new OptionValueGetter();

    @Override
    public final Object apply(Object obj) {
        return ((PhotoModel) obj).url;
    }
}
