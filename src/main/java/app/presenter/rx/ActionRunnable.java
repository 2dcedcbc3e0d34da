/*
 * Hides the presenter view's progress indicator; LifecycleTransformer runs it when a stream ends
 * or is disposed, pairing with ResultConsumer's showProgress.
 */
package app.presenter.rx;

public final class ActionRunnable implements io.reactivex.functions.Action {

    public final BasePresenter presenter;

    /**
     * Execute the action.
     */
    @Override
    public final void run() {
        presenter.view.hideProgress();
    }

    public ActionRunnable(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
