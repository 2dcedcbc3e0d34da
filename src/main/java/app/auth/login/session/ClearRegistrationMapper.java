/*
 * Maps the dialog's answer: true runs release on every task and then emits true, while false emits
 * false without touching the tasks.
 */
package app.auth.login.session;

public final class ClearRegistrationMapper implements io.reactivex.functions.Function<Boolean, io.reactivex.Single<Boolean>> {
    public final AuthContext context;

    public ClearRegistrationMapper(AuthContext context2) {
        this.context = context2;
    }

    @Override
    public io.reactivex.Single<Boolean> apply(Boolean passed) {
        return passed ? io.reactivex.Completable.fromAction(new CleanupRunnable(this.context.tasks)).andThen(io.reactivex.Single.just(true)) : io.reactivex.Single.just(false);

    }
}
