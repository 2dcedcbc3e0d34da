package app.ui.mvp;

public interface MvpView {

    /**
     * BasePresenter.attachView calls this right after storing the view.
     */
    void onAttach();

    void onDetach();

    void showMessage(String message);

}
