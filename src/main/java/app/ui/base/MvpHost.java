package app.ui.base;

import app.ui.mvp.MvpView;
import app.ui.mvp.Router;

/**
 * Implementations return null when no match of the requested type exists.
 */
public interface MvpHost {

    <V extends MvpView> V findViewOfType(Class<V> type);

    <R extends Router> R findRouter(Class<R> type);

    /** Same as findViewOfType, under the name the deep link listener calls. */
    default <V extends MvpView> V findView(Class<V> type) {
        return findViewOfType(type);
    }
}
