package app.presenter.rx;

/**
 * Swallows the error it receives.
 */
public final class IgnoreErrorConsumer implements io.reactivex.functions.Consumer {

    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer();

    /**
     * Consume the given value.
     *
     * @param value the value
     */
    @Override
    public final void accept(Object value) {
        // The cast fails with ClassCastException for a non-Throwable; otherwise nothing happens.
        final Throwable throwable = (Throwable) value;
    }
}
