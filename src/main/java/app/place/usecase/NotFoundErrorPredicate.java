/*
 * Returns true only when the throwable is a ResponseErrorException or HttpStatusException whose
 * HTTP response code is 404. Any other throwable type gives false without a response being read.
 * Both exception types expose the response the same way, so the branches differ only in the cast.
 */
package app.place.usecase;

import app.places.client.data.remote.http.error.HttpStatusException;
import app.places.client.data.remote.http.error.ResponseErrorException;

import io.reactivex.functions.Predicate;

public final class NotFoundErrorPredicate implements Predicate<Throwable> {

    public static final NotFoundErrorPredicate INSTANCE = new NotFoundErrorPredicate();

    @Override
    public final boolean test(Throwable throwable) {
        final int responseCode;
        if (throwable instanceof ResponseErrorException) {
            final ResponseErrorException exception = (ResponseErrorException) throwable;
            responseCode = exception.response.code();
        } else if (throwable instanceof HttpStatusException) {
            final HttpStatusException exception = (HttpStatusException) throwable;
            responseCode = exception.response.code();
        } else {
            return false;
        }
        // For example, a 500 from either exception type gives false.
        return responseCode == 404;
    }

}
