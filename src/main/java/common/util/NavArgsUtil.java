package common.util;

/**
 * The name the report presenters import; it hands over to app.text.NavArgsUtil.
 */
public final class NavArgsUtil {

    private NavArgsUtil() {
    }

    /**
     * Same as app.text.NavArgsUtil.subscribeInto.
     */
    public static void subscribeInto(io.reactivex.Single<?> request, io.reactivex.disposables.CompositeDisposable disposables) {
        app.text.NavArgsUtil.subscribeInto(request, disposables);
    }
}
