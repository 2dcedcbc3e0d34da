package app.tanks.list;

import app.ui.mvp.MvpView;

/**
 * View side of a screen that loads: shows the loading state and the messages of a failed load.
 */
public interface ShareLoadView extends MvpView {
    void showLoading();
}
