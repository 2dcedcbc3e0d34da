package app.main;

import app.addreport.PlaceReportPresenter;

/**
 * This only stores the graph it is given; it adds no methods.
 */
public class SyncModuleFactory implements PlaceReportPresenter.PlaceReportMarker {
    public final AppComponent component;
    public SyncModuleFactory(AppComponent component2) {
        this.component = component2;
    }
}
