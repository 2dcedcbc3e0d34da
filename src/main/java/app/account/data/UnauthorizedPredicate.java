package app.account.data;

public final class UnauthorizedPredicate implements k.a.i0.g_2<Throwable> {
    public static final UnauthorizedPredicate INSTANCE = new UnauthorizedPredicate();
    @Override
    public boolean test(Throwable throwable) {
        // True only for a v.j_2 whose j equals 401; a null throwable gives false.
        return throwable instanceof v.j_2
            && ((v.j_2) throwable).j == 401;
    }

}
