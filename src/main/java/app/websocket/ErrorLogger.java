package app.websocket;

/**
 * A stateless logger for location stream errors, shared through INSTANCE.
 */
public final class ErrorLogger implements k.a.i0.e_2<Throwable> {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public void accept(Throwable throwable) {
        //NON-NLS
        w.a.a_2.a("fg_live_svc").c(throwable, "Failed to receive locations");
    }
}
