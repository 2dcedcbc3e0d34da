/*
 * Completion action that rebuilds the presenter's form state and shows it: it refreshes validity,
 * sets global options from the selected items, lets the presenter recompute category options,
 * reset and filter flags, then marks the state loaded and sends it to the view.
 */
package app.options.state;

import java.util.Objects;

import io.reactivex.functions.Action;

import lombok.RequiredArgsConstructor;
import lombok.val;

@RequiredArgsConstructor
public final class ApplyStateAction implements Action {
    public final FilterOptionsPresenter controller;

    @Override
    public void run() {
        controller.refreshValidityStates();
        val state = controller.formState;
        val globalOptions = controller.toViewModels(controller.selectedItems);
        // A null view-model list fails here rather than being stored.
        Objects.requireNonNull(globalOptions, "iGlobalOptions is marked non-null but is null");
        state.globalOptions = globalOptions;
        controller.loadCategoryOptions();
        controller.updateResetEnabled();
        controller.updateHasFilter();
        // The state is read again after the updates above.
        val loadedState = controller.formState;
        loadedState.setLoaded(true);
        controller.view.showState(loadedState);
    }
}
