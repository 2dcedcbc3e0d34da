/*
 * Subscribe-time consumer that shows progress on the presenter's view. LifecycleTransformer pairs
 * it with ActionRunnable, which hides progress when the stream ends.
 */
package app.presenter.rx;

public final class ResultConsumer implements io.reactivex.functions.Consumer {

    public final BasePresenter presenter;

    /**
     * Consume the given value.
     *
     * @param value the value
     */
    @Override
    public final void accept(Object value) {
        io.reactivex.disposables.Disposable it = (io.reactivex.disposables.Disposable) value;
        // Runs after MainThreadResultConsumer in LifecycleTransformer, so it only touches the view
        // on the main thread.
        presenter.view.showProgress();
    }

    public ResultConsumer(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
