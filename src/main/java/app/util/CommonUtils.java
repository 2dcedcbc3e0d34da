package app.util;

import app.text.NavArgsUtil;

/**
 * The name the place summary uses for one of the shrunk build's outlined helpers; it delegates to
 * NavArgsUtil.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** Same as NavArgsUtil.subscribeInto(Single, CompositeDisposable). */
    public static void subscribeInto(io.reactivex.Single<?> request, io.reactivex.disposables.CompositeDisposable disposables) {
        NavArgsUtil.subscribeInto(request, disposables);
    }
}
