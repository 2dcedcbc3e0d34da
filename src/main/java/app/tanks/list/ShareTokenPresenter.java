/*
 * Interface naming the share-link presenter type; it declares nothing beyond MvpPresenter.
 */
package app.tanks.list;

import app.ui.mvp.MvpPresenter;
import app.ui.mvp.Router;

public interface ShareTokenPresenter extends MvpPresenter
{
}
