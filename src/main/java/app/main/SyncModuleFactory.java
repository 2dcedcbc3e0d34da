/*
 * AddReportFragment's place report presenter factory, keeping the graph FragmentComponentImpl
 * builds for that injection.
 */
package app.main;

import app.addreport.PlaceReportPresenter;

public class SyncModuleFactory implements PlaceReportPresenter.PlaceReportMarker {
    public final AppComponent2.AppComponentGraph component;
    public SyncModuleFactory(AppComponent2.AppComponentGraph component2) {
        this.component = component2;
    }
}
