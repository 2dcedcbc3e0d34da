package app.tanks.list;

import app.fluidtank.sync.TpmsCallbacks;
import app.tank.sensor.ShareToken;
import app.tank.sensor.ShareTokenRepository;

import java.util.Collection;

import k.a.i0.f_2;
import k.a.j0.e.e.v_2;

public final class FilteredTokenMapper implements f_2 {
    public final SensorSharePresenter presenter;

    @Override
    public final Object apply(Object obj) {
        SensorSharePresenter presenter = this.presenter;
        ShareToken shareToken = (ShareToken) obj;
        Collection collection = ((ShareTokenRepository) presenter.shareTokens).getAll();
        // Starts from all stored tokens. DifferentTokenFilter drops the received token, and
        // ShareToken::token takes each token string.
        k.a.r_2 otherTokens = new v_2<>(collection).s(new DifferentTokenFilter(shareToken)).B(ShareToken::token);
        TpmsCallbacks callbacks = presenter.tpmsCallbacks;
        // Each remaining token string goes to TokenLookupFunction; the received ShareToken is
        // handed to t.
        return otherTokens.v(new TokenLookupFunction(callbacks)).t(shareToken);
    }

    public FilteredTokenMapper(SensorSharePresenter sensorSharePresenter) {
        this.presenter = sensorSharePresenter;
    }
}
