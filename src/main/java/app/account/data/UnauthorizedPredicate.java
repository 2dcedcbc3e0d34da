/*
 * Matches only a Retrofit HttpException with status 401. RemoteUserRepository uses INSTANCE to end
 * the current-user request empty on that error.
 */
package app.account.data;

public final class UnauthorizedPredicate implements io.reactivex.functions.Predicate<Throwable> {
    public static final UnauthorizedPredicate INSTANCE = new UnauthorizedPredicate();
    @Override
    public boolean test(Throwable throwable) {
        return throwable instanceof retrofit2.HttpException
            && ((retrofit2.HttpException) throwable).code() == 401;
    }

}
