package app.util;

import app.text.NavArgsUtil;

/**
 * The name the place screens use for the shrunk build's outlined helpers; each member delegates to
 * NavArgsUtil.
 */
public final class Outlines {

    private Outlines() {
    }

    /** Same as NavArgsUtil.subscribeInto(Single, CompositeDisposable). */
    public static void subscribeInto(io.reactivex.Single<?> request, io.reactivex.disposables.CompositeDisposable disposables) {
        NavArgsUtil.subscribeInto(request, disposables);
    }

    /** Same as NavArgsUtil.createBuilder(String). */
    public static StringBuilder builder(String text) {
        return NavArgsUtil.createBuilder(text);
    }
}
