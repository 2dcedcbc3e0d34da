/*
 * On any error, ignoring the throwable itself, marks the presenter's form state as not loaded and
 * shows that state to the view.
 */
package app.options.state;

import io.reactivex.functions.Consumer;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class ErrorHandler implements Consumer {
    public final FilterOptionsPresenter controller;

    @Override
    public void accept(Object o) {
        controller.formState.setLoaded(false);
        controller.view.showState(controller.formState);
    }
}
