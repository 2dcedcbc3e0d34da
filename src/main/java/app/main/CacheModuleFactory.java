/*
 * AddCommentFragment's add-comment presenter factory, keeping the graph FragmentComponentImpl
 * builds for that injection.
 */
package app.main;

import app.radar.comment.presenter.AddCommentPresenter;

public class CacheModuleFactory implements AddCommentPresenter.Callbacks {
    public final AppComponent2.AppComponentGraph component;
    public CacheModuleFactory(AppComponent2.AppComponentGraph component2) {
        this.component = component2;
    }
}
