/*
 * Base of the factory AddPlaceFragment uses to add a place; it only keeps the graph given.
 */
package app.main;

import app.place.validation.AddPlacePresenter;

public class SearchModuleFactory implements AddPlacePresenter.AddPlaceView {
    public final AppComponent2.AppComponentGraph component;
    public SearchModuleFactory(AppComponent2.AppComponentGraph component2) {
        this.component = component2;
    }
}
