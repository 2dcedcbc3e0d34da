/*
 * View contract that draws the status bar from a StatusData object.
 */
package app.status;

import app.ui.mvp.MvpView;

public interface StatusView extends MvpView {

    void render(StatusData data);
}
