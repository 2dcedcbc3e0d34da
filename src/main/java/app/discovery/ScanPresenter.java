package app.discovery;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.Router;

/**
 * Presenter for the scan button.
 */
public interface ScanPresenter extends MvpPresenter<ScanView, Router> {
}
