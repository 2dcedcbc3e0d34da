/*
 * AddCommentFragment's add-reply presenter factory, sharing one graph with the add-comment factory
 * from that injection.
 */
package app.main;

import app.radar.comment.presenter.AddReplyPresenter;

public class RouteModuleFactory implements AddReplyPresenter.Callbacks {
    public final AppComponent2.AppComponentGraph component;
    public RouteModuleFactory(AppComponent2.AppComponentGraph component2) {
        this.component = component2;
    }
}
