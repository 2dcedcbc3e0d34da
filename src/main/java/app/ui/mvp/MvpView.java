package app.ui.mvp;

public interface MvpView {

    /**
     * BasePresenter.attachView calls this right after storing the view.
     */
    default void onAttach() {}

    default void onDetach() {}

    /**
     * Hides the view's progress (what onAttach does in views that implement that name); the
     * presenters call this once the view is attached and when a request ends.
     */
    default void hideProgress() {
        onAttach();
    }

    /**
     * Shows the view's progress while a request runs (onDetach in views that implement that name).
     */
    default void showProgress() {
        onDetach();
    }

    void showMessage(String message);

    /**
     * Same as hideProgress, under the name the sign-in's loading calls when a request ends.
     */
    default void onLoadFinished() {
        hideProgress();
    }

}
