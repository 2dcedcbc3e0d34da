/*
 * AddReportFragment's comment report presenter factory, keeping the graph FragmentComponentImpl
 * builds for that injection.
 */
package app.main;

import app.addreport.CommentReportPresenter;

public class DetailModuleFactory implements CommentReportPresenter.CommentReportMarker {
    public final AppComponent2.AppComponentGraph component;
    public DetailModuleFactory(AppComponent2.AppComponentGraph component2) {
        this.component = component2;
    }
}
