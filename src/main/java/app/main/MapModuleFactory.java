/*
 * AddReportFragment's response report presenter factory, keeping the graph FragmentComponentImpl
 * builds for that injection.
 */
package app.main;

import app.addreport.ResponseReportPresenter;

public class MapModuleFactory implements ResponseReportPresenter.ResponseReportMarker {
    public final AppComponent2.AppComponentGraph component;
    public MapModuleFactory(AppComponent2.AppComponentGraph component2) {
        this.component = component2;
    }
}
