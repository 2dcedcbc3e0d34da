/*
 * CommentsFragment's presenter factory, keeping the graph FragmentComponentImpl builds when
 * injecting that fragment.
 */
package app.main;

import app.place.summary.presentation.PlaceDetailsPresenter;

public class RadarModuleFactory implements PlaceDetailsPresenter.Injector {
    public final AppComponent2.AppComponentGraph component;
    public RadarModuleFactory(AppComponent2.AppComponentGraph component2) {
        this.component = component2;
    }
}
