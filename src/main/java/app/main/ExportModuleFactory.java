/*
 * Base of LocationInfoFragment's presenter factory; keeps the fragment graph, whose fragment
 * component the subclass also stores.
 */
package app.main;

import app.radar.places.map.LocationPresenter;

public class ExportModuleFactory implements LocationPresenter.LocationCallback {
    public final AppComponent2.AppComponentGraph component;
    public ExportModuleFactory(AppComponent2.AppComponentGraph component2) {
        this.component = component2;
    }
}
