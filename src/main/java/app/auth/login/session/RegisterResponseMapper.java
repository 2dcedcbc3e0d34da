/*
 * Turns a registration HTTP response into a Completable. Any 2xx code completes, with 200 logged
 * as an existing registration and 201 as a new one; other codes fail with an HttpException
 * wrapping the response.
 */
package app.auth.login.session;

public final class RegisterResponseMapper implements io.reactivex.functions.Function<retrofit2.Response<Void>, io.reactivex.Completable> {
    public static final RegisterResponseMapper INSTANCE = new RegisterResponseMapper();

    @Override
    public io.reactivex.Completable apply(retrofit2.Response<Void> response) {
        if (response.isSuccessful()) {
            // Other 2xx codes, such as 204, complete without a log line.
            switch (response.code()) {
                case 200:
                    timber.log.Timber.tag("openid-auth-scenario").i("Mobile device is already registered for user");
                    break;
                case 201:
                    timber.log.Timber.tag("openid-auth-scenario").i("Mobile device is registered as new for user");
                    break;
            }
            return io.reactivex.Completable.complete();
        }
        return io.reactivex.Completable.error(new retrofit2.HttpException(response));

    }
}
