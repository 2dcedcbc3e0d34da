/*
 * Presenter contract: attach and detach a view and a router.
 */
package app.ui.mvp;

public interface MvpPresenter<V extends MvpView, R extends Router> {

    void attachView(V view);

    void detachView(V view);

    void attachRouter(R router);

    void detachRouter(R router);

}
