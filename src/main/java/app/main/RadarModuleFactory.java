package app.main;

import app.place.summary.presentation.PlaceDetailsPresenter;

/**
 * This only stores the graph it is given; it adds no methods.
 */
public class RadarModuleFactory implements PlaceDetailsPresenter.Injector {
    public final AppComponent component;
    public RadarModuleFactory(AppComponent component2) {
        this.component = component2;
    }
}
