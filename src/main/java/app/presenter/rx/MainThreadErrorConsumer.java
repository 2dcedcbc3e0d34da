/*
 * Error consumer that only asserts it runs on the main thread; the error itself is not used.
 */
package app.presenter.rx;

public final class MainThreadErrorConsumer implements io.reactivex.functions.Consumer {

    public final BasePresenter presenter;

    public MainThreadErrorConsumer(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        Throwable throwable = (Throwable) value;
        // Throws IllegalStateException off the main thread, which replaces the error flowing
        // through doOnError.
        presenter.checkMainThread();
    }
}
