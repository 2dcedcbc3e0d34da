/*
 * Base of the factory AddPlaceFragment uses to edit a place; it only keeps the graph given.
 */
package app.main;

import app.place.validation.EditPlacePresenter;

public class FilterModuleFactory implements EditPlacePresenter.EditPlaceView {
    public final AppComponent2.AppComponentGraph component;
    public FilterModuleFactory(AppComponent2.AppComponentGraph component2) {
        this.component = component2;
    }
}
