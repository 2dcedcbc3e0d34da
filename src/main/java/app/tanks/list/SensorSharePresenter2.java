/*
 * Marker MVP presenter interface that adds no methods.
 */
package app.tanks.list;

import app.ui.mvp.MvpPresenter;

public interface SensorSharePresenter2 extends MvpPresenter {
}
