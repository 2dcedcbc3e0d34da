/*
 * Supplies a deferred Maybe of a RadarMarker: each subscription creates a LocationAwareCall around
 * this object, which reaches the user data source, toggle and user-to-marker converter held here.
 */
package app.location.nearby;

import app.account.data.UserDataSource;
import app.model.User;
import app.places.remote.toggle.Toggle;
import app.radar.comment.RadarMarker;
import app.ui.mvp.Converter;

import java.util.function.Supplier;

import io.reactivex.Maybe;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class OptionsObservableSupplier implements Supplier<Maybe<RadarMarker>> {
    public final UserDataSource dataSource;
    public final Toggle preferences;
    public final Converter<User, RadarMarker> itemCache;

    @Override
    public Maybe<RadarMarker> get() {
        // Work starts at subscription, not when get() is called.
        return Maybe.defer((java.util.concurrent.Callable) new LocationAwareCall(this));
    }
}
