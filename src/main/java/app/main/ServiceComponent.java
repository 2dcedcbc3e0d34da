/*
 * Abstract base of the fragment component (FragmentComponentImpl extends it), gathering the radar
 * settings listener with the injectors and callbacks for the add-comment, add-place, add-report,
 * filter, found-places, location-info, map, comments, place-details and place-info fragments. One
 * fragment component object can therefore be cast to whichever of these a fragment asks for.
 */
package app.main;

import app.comments.ui.CommentsFragmentInjector;
import app.comments.ui.PlaceDetailsCallback;
import app.comments.ui.PlaceInfoCallback;
import app.filter.listeners.FilterFragmentInjector;
import app.map.ui.LocationInfoInjector;
import app.map.ui.MapFragmentInjector;
import app.radar.nav.addcomment.AddCommentInjector;
import app.settings.fragments.RadarModeListener;
import app.ui.addplace.FragmentAction;
import app.ui.addreport.AddReportFragmentInjector;
import app.ui.foundplaces.FoundPlacesInjector;

public abstract class ServiceComponent implements
        dagger.hilt.internal.GeneratedComponent,
        RadarModeListener,
        AddCommentInjector,
        FragmentAction,
        AddReportFragmentInjector,
        FilterFragmentInjector,
        FoundPlacesInjector,
        LocationInfoInjector,
        MapFragmentInjector,
        CommentsFragmentInjector,
        PlaceDetailsCallback,
        PlaceInfoCallback
{
}
