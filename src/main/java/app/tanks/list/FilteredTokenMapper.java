/*
 * Maps one share token to a Single that emits that same token, but only after every other stored
 * token has been synced through the TPMS callbacks.
 */
package app.tanks.list;

import app.fluidtank.sync.TpmsCallbacks;
import app.tank.sensor.ShareToken;
import app.tank.sensor.ShareTokenRepository;

import java.util.Collection;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public final class FilteredTokenMapper implements Function {
    public final SensorSharePresenter presenter;

    @Override
    public final Object apply(Object obj) {
        SensorSharePresenter presenter = this.presenter;
        ShareToken shareToken = (ShareToken) obj;
        Collection collection = ((ShareTokenRepository) presenter.shareTokens).getAll();
        // The incoming token is filtered out so it is not looked up again, and each remaining
        // token is reduced to its token string.
        Observable otherTokens = Observable.<ShareToken>fromIterable(collection).filter(new DifferentTokenFilter(shareToken)).map((io.reactivex.functions.Function<ShareToken, String>) ShareToken::token);
        TpmsCallbacks callbacks = presenter.tpmsCallbacks;
        // Each lookup runs as a Completable, so toSingleDefault emits only once all of them
        // complete, and a single failure ends the Single with that error.
        return otherTokens.flatMapCompletable(new TokenLookupFunction(callbacks)).toSingleDefault(shareToken);
    }

    public FilteredTokenMapper(SensorSharePresenter sensorSharePresenter) {
        this.presenter = sensorSharePresenter;
    }
}
