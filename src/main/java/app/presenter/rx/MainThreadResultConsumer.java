/*
 * Subscribe-time consumer that only asserts the subscription happens on the main thread. The
 * Disposable it receives is not used.
 */
package app.presenter.rx;

public final class MainThreadResultConsumer implements io.reactivex.functions.Consumer {

    public final BasePresenter presenter;

    public MainThreadResultConsumer(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        io.reactivex.disposables.Disposable it = (io.reactivex.disposables.Disposable) value;
        // Off the main thread this throws IllegalStateException, and the stream then fails instead
        // of running.
        presenter.checkMainThread();
    }
}
