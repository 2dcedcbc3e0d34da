package app.ui.mvp;

import java.util.Locale;

/**
 * Detach compares by identity, so it needs the same instance that was attached. Detaching a view
 * does not call onDetach.
 */
public abstract class BasePresenter<V extends MvpView, R extends Router> implements MvpPresenter<V, R> {

    public V view;
    public R router;

    @Override
    public void attachRouter(R router) {
        // Only one router at a time. Attaching null leaves the slot empty, so a later attach still
        // succeeds.
        if (this.router != null)
            throw new IllegalStateException(
                    String.format(Locale.ROOT, "Router already set to '%s'", this.router));
        this.router = router;
    }

    @Override
    public void detachRouter(R router) {
        // Passing null while nothing is attached succeeds and changes nothing.
        if (this.router != router)
            throw new IllegalArgumentException(
                    String.format(Locale.ROOT, "Router mismatch '%s' != '%s'", this.router, router)
            );
        this.router = null;
    }

    @Override
    public void detachView(V view) {
        if (this.view != view)
            throw new IllegalArgumentException(
                    String.format(Locale.ROOT, "View mismatch '%s' != '%s'", this.view, view)
            );
        this.view = null;
    }

    @Override
    public void attachView(V view) {
        // Only one view at a time. Attaching null throws NullPointerException at onAttach.
        if (this.view != null)
            throw new IllegalStateException(
                    String.format(Locale.ROOT, "View already set to '%s'", this.view));
        this.view = view;
        // Runs after the field is set, so onAttach can already reach this presenter's view.
        view.hideProgress();
    }

    /** Same as attachView, under the name some screens call. */
    public void bind(V view) {
        attachView(view);
    }

    /** Same as detachView, under the name some screens call. */
    public void unbind(V view) {
        detachView(view);
    }

    /** Same as attachRouter, under the name some screens call. */
    public void attach(R router) {
        attachRouter(router);
    }

    /** Same as detachRouter, under the name some screens call. */
    public void detach(R router) {
        detachRouter(router);
    }

    /** Same as attachView, under the name the wheels screen's presenter overrides. */
    @SuppressWarnings("unchecked")
    public void bindView(MvpView view) {
        attachView((V) view);
    }

    /** Same as detachView, under the name the wheels screen's presenter overrides. */
    @SuppressWarnings("unchecked")
    public void unbindView(MvpView view) {
        detachView((V) view);
    }
}
