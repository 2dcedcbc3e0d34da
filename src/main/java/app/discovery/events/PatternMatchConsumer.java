/*
 * Consumer that, for each incoming String, sets the scan view active or inactive depending on
 * whether the whole string matches DiscoveryPresenter.SSPS_PATTERN. The presenter must be a
 * DiscoveryPresenter whose view is a ScanView, or the casts fail.
 */
package app.discovery.events;

import app.discovery.DiscoveryPresenter;
import app.discovery.ScanPresenter;
import app.discovery.ScanView;
import app.ui.mvp.BasePresenter;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class PatternMatchConsumer implements Consumer {
    public final ScanPresenter presenter;

    @Override
    public final void accept(Object object) {
        ScanPresenter presenter = this.presenter;
        String string = (String) object;
        BasePresenter basePresenter = (DiscoveryPresenter) presenter;
        Objects.requireNonNull(basePresenter);
        // matches() requires the entire string to fit the pattern, not just a part of it.
        boolean matches = DiscoveryPresenter.SSPS_PATTERN.matcher(string).matches();
        ((ScanView) basePresenter.view).setScanActive(matches);
    }

    public PatternMatchConsumer(ScanPresenter presenter) {
        this.presenter = presenter;
    }
}
