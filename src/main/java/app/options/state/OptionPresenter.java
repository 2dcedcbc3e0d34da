package app.options.state;

import app.ui.mvp.MvpRouter;
import app.ui.mvp.StatefulPresenter;

/**
 * Binds StatefulPresenter to OptionsView and MvpRouter and declares nothing of its own.
 */
public interface OptionPresenter extends StatefulPresenter<OptionsView, MvpRouter> {

}
