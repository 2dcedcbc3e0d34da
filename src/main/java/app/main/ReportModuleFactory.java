/*
 * Base of FilterFragment's presenter factory; it only keeps the fragment graph it is given.
 */
package app.main;

import app.options.state.FilterOptionsPresenter;

public class ReportModuleFactory implements FilterOptionsPresenter.Listener {
    public final AppComponent2.AppComponentGraph component;
    public ReportModuleFactory(AppComponent2.AppComponentGraph component2) {
        this.component = component2;
    }
}
