package app.main.core.radar.ui.addreport;

import app.ui.addreport.AddReportArgs;

/**
 * AddReportArgs under the name the report screen takes its class loader from.
 */
public class AddReportFragmentArgs extends AddReportArgs {
}
