/*
 * View contract through which presenter helpers push a whole OptionsState to render.
 */
package app.options.state;

import app.ui.mvp.MvpScreenView;

public interface OptionsView extends MvpScreenView {
    void showState(OptionsState state);
}
