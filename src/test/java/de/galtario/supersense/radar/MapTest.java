/*
 * Three map scenarios on RadarTest's steps. Nearby places get markers and a tap opens the place's
 * details. A tap on empty map offers a reverse-geocoded address with navigate and add-place
 * actions. A radar link opens through the splash screen. Places are seeded on the server before
 * the radar opens. Loading and marker placement finish asynchronously, so each test awaits
 * fragments in the map's child container R.id.radar_fragment_container rather than reading them at
 * once.
 */
package de.galtario.supersense.radar;

import static de.galtario.supersense.WebApiSteps.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.Locale;

import com.google.android.gms.maps.MapTouches;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.location.nearby.LocationSearchFunction;
import app.radar.data.RadarApiConfig;
import app.radar.comment.PlaceModel;
import app.radar.places.map.RadarPresenter;
import de.galtario.digicamper.R;
import de.galtario.supersense.activity.SplashActivity;
import de.galtario.supersense.radar.ui.RadarActivity;
import de.galtario.supersense.radar.ui.map.LocationInfoFragment;
import de.galtario.supersense.radar.ui.map.MapFragment;
import de.galtario.supersense.radar.ui.marker_details.MarkerDetailsFragment;
import webapi.RadarPlaces;

/** The radar's map: places near the camera as markers by category; a tap opens the place. */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends RadarTest {

    @Test
    public void placesNearTheCameraShowAsMarkersByCategoryAndATapOpensThePlace() throws Exception {
        // Lake camp at (10, 20) in category 3 is expected on the map, while the diner at (60, 100)
        // must get no marker at all.
        RadarPlaces.Place lake = steps.place("anna", "Lake camp", 10, 20, 3);
        RadarPlaces.Place far = steps.place("anna", "Far away diner", 60, 100, 7);
        RadarActivity radar = steps.open();
        MapFragment map = RadarSteps.map(radar);

        Marker marker = RadarSteps.marker(map, lake);
        // The marker's tag holds the PlaceModel, and its category code 3 is the Camping category
        // that RadarSteps seeds.
        assertEquals(3, ((PlaceModel) marker.getTag()).categoryInfo.category.code);
        // The far place is not hidden but absent: it never got an entry in markersByPlaceId.
        assertFalse(map.markersByPlaceId.containsKey(new app.model.PlaceId(far.id)));

        MapTouches.tap(map.googleMap, marker);
        MarkerDetailsFragment details = await(() -> (MarkerDetailsFragment) map.getChildFragmentManager()
                .findFragmentById(R.id.radar_fragment_container));
        // The title view exists before its text is filled, so the await waits for non-empty text
        // and not merely for the view.
        TextView title = await(() -> {
            TextView view = details.getView() == null ? null : details.requireView().findViewById(R.id.radar_location_info_title_text_view);
            return view != null && view.getText().length() > 0 ? view : null;
        });
        assertEquals("Lake camp", title.getText().toString());
    }

    @Test
    public void aTapBesidePlacesOffersToAddAPlaceThereOrToNavigateThere() throws Exception {
        steps.signIn("bob");
        RadarActivity radar = steps.open();
        MapFragment map = RadarSteps.map(radar);
        Address address = new Address(Locale.GERMANY);
        address.setThoroughfare("Seeweg");
        address.setLocality("Seedorf");
        // The geocoder is reached through the presenter's location source. Setting its shadow's
        // result makes reverse geocoding answer Seeweg, Seedorf for the tapped point.
        shadowOf(((LocationSearchFunction) ((RadarPresenter) map.presenter).locationSource).geocoder)
                .setFromLocation(Collections.singletonList(address));

        MapTouches.tap(map.googleMap, new LatLng(47.5, 9.25));
        LocationInfoFragment sheet = await(() -> (LocationInfoFragment) map.getChildFragmentManager()
                .findFragmentById(R.id.radar_fragment_container));
        // Waits until the add button is actually shown, not just inflated, and keeps the view for
        // the click at the end.
        View add = await(() -> sheet.getView() != null && sheet.requireView().findViewById(R.id.add_place_button).isShown()
                ? sheet.requireView().findViewById(R.id.add_place_button) : null);
        // Thoroughfare and locality are joined with a comma and a space into the sheet's title.
        assertEquals("Seeweg, Seedorf", ((TextView) sheet.requireView().findViewById(R.id.location_title)).getText().toString());

        sheet.requireView().findViewById(R.id.navigate_button).performClick();
        // Navigate starts an ACTION_VIEW with a geo URI of the tapped point, written as lat,lng:
        // 47.5,9.25.
        Intent maps = shadowOf(radar).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("geo:47.5,9.25", maps.getDataString());

        // Add is clicked after navigate, since it moves the radar's nav controller to the
        // add-place destination.
        add.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_radar_add_place, radar.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void aRadarLinkOpensTheRadarFromTheSplashWithItsPlace() throws Exception {
        RadarPlaces.Place lake = steps.place("anna", "Lake camp", 10, 20, 3);
        // The link is the radar API's base URL with the place's id appended as the placeID query
        // parameter.
        Uri link = Uri.parse(RadarApiConfig.baseUrl().toString()).buildUpon().appendQueryParameter("placeID", String.valueOf(lake.id)).build();
        shadowOf(steps.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // The splash gets five seconds of main-looper time before the test reads the activity it
        // started.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        RadarActivity radar = Robolectric.buildActivity(RadarActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        MapFragment map = RadarSteps.map(radar);
        MarkerDetailsFragment details = await(() -> (MarkerDetailsFragment) map.getChildFragmentManager()
                .findFragmentById(R.id.radar_fragment_container));
        await(() -> details.getView() != null && ((TextView) details.requireView().findViewById(R.id.radar_location_info_title_text_view))
                .getText().toString().equals("Lake camp"));
        // The link's place becomes the map's selected place, and the radar's intent no longer
        // carries the link's data afterwards.
        assertEquals(lake.id, map.selectedPlaceId.id);
        assertNull(radar.getIntent().getData());
    }
}
