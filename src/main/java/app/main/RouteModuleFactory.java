package app.main;

import app.radar.comment.presenter.AddReplyPresenter;

/**
 * This only stores the graph it is given; it adds no methods.
 */
public class RouteModuleFactory implements AddReplyPresenter.Callbacks {
    public final AppComponent component;
    public RouteModuleFactory(AppComponent component2) {
        this.component = component2;
    }
}
