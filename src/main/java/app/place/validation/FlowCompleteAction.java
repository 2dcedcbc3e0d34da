/*
 * Completion action for the add-place flow: marks the state as loading, triggers the category,
 * option and photo refreshes, and finally pushes the state to the view.
 */
package app.place.validation;

public final class FlowCompleteAction implements io.reactivex.functions.Action {
    public final AddPlacePresenter model;
    public final boolean notifyDone;

    public FlowCompleteAction(AddPlacePresenter model, boolean notifyDone) {
        this.model = model;
        this.notifyDone = notifyDone;
    }

    @Override
    public final void run() {
        AddPlacePresenter model = this.model;
        boolean notifyDone = this.notifyDone;
        model.state.isLoading = true;
        model.refreshCategories();
        model.refreshOptions();
        model.refreshPhotos();
        // notifyDone decides whether onDone runs; updateView runs in both cases, after it.
        if (notifyDone) {
            model.onDone();
        }
        model.updateView();
    }
}
