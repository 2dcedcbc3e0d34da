/*
 * Injection entry point to which the fragment component is cast in order to inject an
 * AddReportFragment.
 */
package app.ui.addreport;

import de.galtario.supersense.radar.ui.add_report.AddReportFragment;

public interface AddReportFragmentInjector {
    void inject(AddReportFragment instance);
}
