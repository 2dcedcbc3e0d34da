package app.main;

import app.addreport.CommentReportPresenter;

/**
 * This only stores the graph it is given; it adds no methods.
 */
public class DetailModuleFactory implements CommentReportPresenter.CommentReportMarker {
    public final AppComponent component;
    public DetailModuleFactory(AppComponent component2) {
        this.component = component2;
    }
}
