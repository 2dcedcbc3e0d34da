package app.ui.mvp;

/**
 * The simplest {@link MvpPresenter} implementation. It supports a View and uses the plain
 * {@link Router}.
 */
public abstract class ViewPresenter<V extends MvpView> extends BasePresenter<V, Router> {
}
