/*
 * PlaceDetailsFragment's presenter factory, keeping the graph FragmentComponentImpl builds when
 * binding that fragment.
 */
package app.main;

import app.place.summary.presentation.PlaceOptionsPresenter;

public class PageModuleFactory implements PlaceOptionsPresenter.ViewContract {
    public final AppComponent2.AppComponentGraph component;
    public PageModuleFactory(AppComponent2.AppComponentGraph component2) {
        this.component = component2;
    }
}
