/*
 * Routes a resolved dynamic link to a place screen. The link passes a chain of early-return
 * filters: a missing link, a minimum app version above the installed versionCode, a URI that does
 * not match the configured radar link, and a missing or non-integer placeID parameter. With a
 * valid id, the current navigation destination decides what happens. On the radar map the place is
 * shown directly. On a place form with unsaved input, a confirmation dialog is shown and
 * navigation is deferred to PlaceResultListener. Every other case navigates with ShowPlaceAction.
 */
package app.radar.deeplink;

import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import app.model.PlaceId;
import app.radar.places.form.FormDialogRouter;
import app.radar.places.form.PlaceFormView;
import app.radar.places.map.RadarView;
import app.ui.base.MvpHost;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import common.di.EntryPointLookup;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.RadarActivity;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

public final class DeepLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {
    public final RadarActivity activity;

    public DeepLinkSuccessListener(RadarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(PendingDynamicLinkData it) {
        RadarActivity activity = this.activity;
        if (it == null) {
            return;
        }
        Uri link = it.getLink();
        if (link == null) {
            return;
        }
        // Ignore links that require a newer app version than the installed one
        if (it.getMinimumAppVersion() != 0) {
            try {
                int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                if (versionCode < it.getMinimumAppVersion()) {
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Without the own package info the link is handled anyway
            }
        }
        Uri deepLink = it.getLink();
        // The radar link is fetched through the application component's entry point on every call.
        // RadarActivity.matchesLink compares it with the incoming link, and links that don't match
        // are dropped.
        if (!RadarActivity.matchesLink(
                EntryPointLookup.get(EntryPointLookup.componentOf(activity.getApplicationContext()),
                        RadarActivity.LinkEntryPoint.class).radarLink(),
                deepLink)) {
            return;
        }
        String placeIdParameter = deepLink.getQueryParameter("placeID");
        if (placeIdParameter == null) {
            return;
        }
        int placeIdValue;
        try {
            // "42" yields place 42. "4a" or a value beyond int range throws NumberFormatException,
            // and the link is dropped.
            placeIdValue = Integer.parseInt(placeIdParameter, 10);
        } catch (NumberFormatException e) {
            return;
        }
        PlaceId place = new PlaceId(placeIdValue);
        NavController controller = activity.getNavController();
        // With no current destination, the special handling is skipped and the fallback navigation
        // at the end runs.
        if (controller.getCurrentDestination() != null) {
            Fragment navHost = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if (navHost == null) {
                throw new IllegalStateException("Activity " + activity
                        + " does not have a NavController set on 2131362341");
            }
            FragmentManager manager = navHost.getChildFragmentManager();
            Fragment current = manager.getPrimaryNavigationFragment();
            // Only a primary navigation fragment that is an MvpHost can supply views and routers;
            // any other fragment falls through to plain navigation.
            if (current instanceof MvpHost) {
                MvpHost host = (MvpHost) current;
                int destination = controller.getCurrentDestination().getId();
                if (destination == R.id.nav_radar_map) {
                    RadarView radarView = host.findView(RadarView.class);
                    if (radarView != null) {
                        // The map already on screen shows the place itself, so no navigation
                        // happens here.
                        radarView.showPlace(place);
                        return;
                    }
                } else if (destination == R.id.nav_radar_add_comment || destination == R.id.nav_radar_add_report
                        || destination == R.id.nav_radar_add_place) {
                    // Ask before leaving a form with unsaved input
                    PlaceFormView form = host.findView(PlaceFormView.class);
                    FormDialogRouter router = host.findRouter(FormDialogRouter.class);
                    // If the form, its unsaved changes, the router or a shown dialog is missing,
                    // control falls through to immediate navigation.
                    if (form != null && form.hasUnsavedChanges() && router != null
                            && router.showDialog("key_confirm_quit_form")) {
                        // The listener is bound to the activity's lifecycle. It navigates to the
                        // place once a result arrives under the same key, whatever the bundle
                        // holds.
                        manager.setFragmentResultListener("key_confirm_quit_form", activity,
                                new PlaceResultListener(activity, place));
                        return;
                    }
                }
            }
        }
        // Fallback path: the place id is wrapped as a parcelable argument for ShowPlaceAction,
        // with null as the second argument.
        NavController navController = activity.getNavController();
        ParcelablePlaceId id = ParcelablePlaceId.from(place);
        navController.navigate(new ShowPlaceAction(id, null));
    }
}
