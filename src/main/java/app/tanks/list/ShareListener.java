package app.tanks.list;

import app.ui.mvp.MvpView;

public interface ShareListener extends ShareLoadView {
    /**
     * Receives the presenter's single state instance on each attach.
     */
    void showResult(ShareSensorsState iShareSensorsState);

    /**
     * What the sign-in screen does with the state that showResult hands it.
     */
    void onStateChanged(ShareSensorsState state);
}
