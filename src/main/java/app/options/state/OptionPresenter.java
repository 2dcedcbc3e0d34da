package app.options.state;

import app.ui.mvp.MvpRouter;
import app.ui.mvp.StatefulPresenter;

/**
 * Binds StatefulPresenter to OptionsView and MvpRouter and declares nothing of its own.
 * The other two names are what FilterFragment casts its presenter to.
 */
public interface OptionPresenter extends StatefulPresenter<OptionsView, MvpRouter>,
        app.main.core.common.view.mvp.RouterPresenter<OptionsView, MvpRouter>,
        app.main.core.radar.presentation.base.BasePresenter<OptionsView, MvpRouter> {

}
