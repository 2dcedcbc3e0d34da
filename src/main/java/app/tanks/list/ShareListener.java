package app.tanks.list;

import app.ui.mvp.MvpView;

public interface ShareListener extends MvpView {
    /**
     * Receives the presenter's single state instance on each attach.
     */
    void showResult(ShareSensorsState iShareSensorsState);
}
