/*
 * Presenter type for the tire-pressure list; it adds nothing to the raw MvpPresenter.
 */
package app.tanks.list;

import app.ui.mvp.MvpPresenter;

public interface TirePressureSource
    extends MvpPresenter {
}
