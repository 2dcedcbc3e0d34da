/*
 * Router call that opens the report screen for a place, given its id.
 */
package app.place.summary.presentation;

import app.model.PlaceId;
import app.ui.mvp.Router;

public interface PlaceReportView extends Router {
	void openPlaceReport(PlaceId id);
}
