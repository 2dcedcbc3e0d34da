package app.main;

import app.place.validation.EditPlacePresenter;

/**
 * This only stores the graph it is given; it adds no methods.
 */
public class FilterModuleFactory implements EditPlacePresenter.EditPlaceView {
    public final AppComponent component;
    public FilterModuleFactory(AppComponent component2) {
        this.component = component2;
    }
}
