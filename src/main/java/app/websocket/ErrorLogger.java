/*
 * Logs any stream error with its stack trace under the fg_live_svc tag; it does not rethrow.
 */
package app.websocket;

public final class ErrorLogger implements io.reactivex.functions.Consumer<Throwable> {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public void accept(Throwable throwable) {
        //NON-NLS
        timber.log.Timber.tag("fg_live_svc").e(throwable, "Failed to receive locations");
    }
}
