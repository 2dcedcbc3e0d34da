package app.options.state;

import k.a.i0.e_2;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class ErrorHandler implements e_2 {
    public final FilterOptionsPresenter controller;

    @Override
    public void accept(Object o) {
        // Any error marks the state as not loaded and shows it again.
        controller.formState.setLoaded(false);
        controller.view.showState(controller.formState);
    }
}
