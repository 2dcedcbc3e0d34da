/*
 * View contract that receives the whole RadarState through applyState, on top of the screen and
 * flag view roles.
 */
package app.place.validation;

import app.presenter.rx.FlagView;
import app.ui.mvp.MvpScreenView;

public interface RadarStateView extends MvpScreenView, FlagView {
    void applyState(RadarState radarState);
}
