/*
 * PlaceInfoFragment's presenter factory, keeping the graph FragmentComponentImpl builds when
 * binding that fragment.
 */
package app.main;

import app.place.summary.presentation.PlaceSummaryPresenter;

public class ListModuleFactory implements PlaceSummaryPresenter.ViewContract {
    public final AppComponent2.AppComponentGraph component;
    public ListModuleFactory(AppComponent2.AppComponentGraph component2) {
        this.component = component2;
    }
}
