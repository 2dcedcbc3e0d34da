package app.auth.login.session;

public final class ClearRegistrationMapper implements k.a.i0.f_2<Boolean, k.a.y<Boolean>> {
    public final AuthContext context;

    public ClearRegistrationMapper(AuthContext context2) {
        this.context = context2;
    }

    @Override
    public k.a.y<Boolean> apply(Boolean passed) {
        // Only a confirmed dialog releases all tasks before emitting true; a refusal emits false
        // and releases nothing.
        return passed ? new k.a.j0.e.a.g_2(new CleanupRunnable(this.context.tasks)).d(k.a.y.n(true)) : k.a.y.n(false);
    }
}
