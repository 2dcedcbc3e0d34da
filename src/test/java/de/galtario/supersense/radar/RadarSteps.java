/*
 * Shared setup and lookup helpers for the radar tests. The constructor seeds the server's catalog
 * with two categories and three options. signIn, place and open prepare state before a test acts.
 * The static helpers poll with WebApiSteps.await for the radar's current screen, a ready map, a
 * place's marker, the details sheet and its child fragments. texts and find walk a view tree
 * depth-first to read what it shows.
 */
package de.galtario.supersense.radar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.MapTouches;
import com.google.android.gms.maps.model.Marker;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.WebApiSteps;
import de.galtario.supersense.activity.OverviewActivity;
import de.galtario.supersense.radar.ui.RadarActivity;
import de.galtario.supersense.radar.ui.map.MapFragment;
import de.galtario.supersense.radar.ui.marker_details.MarkerDetailsFragment;
import webapi.RadarPlaces;

/** The radar on the web API stand-in: its catalog, a signed-in user, the radar opened from the home screen. */
public final class RadarSteps {

    public final App app = (App) RuntimeEnvironment.getApplication();
    public final WebApiSteps web;

    public RadarSteps() throws Exception {
        // Without a WebApiSteps argument it starts its own on the application, while RadarTest
        // passes in the one that WebApiTest already runs.
        this(WebApiSteps.start((App) RuntimeEnvironment.getApplication()));
    }

    /** The radar's catalog on a started stand-in. */
    public RadarSteps(WebApiSteps web) throws Exception {
        this.web = web;
        // Category codes 3 and 7 are the ones the tests pass to place. Each has two names and a
        // hex color.
        web.catalog.addCategory(3, "Camping", "Camping", "2e7d32");
        web.catalog.addCategory(7, "Food", "Essen", "ef6c00");
        // website has no category, unlike showers and pitches, which belong to category 3.
        web.catalog.addOption(null, "website", "Website", "URL", false, null);
        web.catalog.addOption(3, "showers", "Showers", "boolean", false, "0");
        web.catalog.addOption(3, "pitches", "Pitches", "integer", true, "");
    }

    /** Signs the user in as a finished sign-in leaves it: the session with the stand-in's tokens. */
    public void signIn(String user) {
        Uri auth = Uri.parse("https://www.vendor.example/auth/");
        // The request only feeds TokenResponse.Builder. The access token comes from the server's
        // accounts for this user and expires in an hour, 3,600,000 ms from now.
        TokenRequest request = new TokenRequest.Builder(new AuthorizationServiceConfiguration(auth, auth), "app")
                .setGrantType("refresh_token").setRefreshToken("r").build();
        AuthState session = new AuthState();
        session.update(new TokenResponse.Builder(request).setAccessToken(web.server.accounts.issueAccessToken(user))
                .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build(), null);
        app.settings.setSensorInfo(session);
    }

    /** A place added by the user, approved by the stand-in's operators. */
    public RadarPlaces.Place place(String author, String title, double latitude, double longitude, int category) throws Exception {
        // The description is "About " plus the title, which PlaceDetailsTest's text pattern relies
        // on, and additional_info carries HTML markup.
        RadarPlaces.Place place = web.places.add(author, new JSONObject(Map.of("title", title, "description", "About " + title,
                "latitude", latitude, "longitude", longitude, "category", category, "additional_info", "<b>Open</b> all year")));
        // Approval is set on the returned record directly, right after it is added.
        place.approved = true;
        return place;
    }

    /** The radar as the home screen's radar button opens it. */
    public RadarActivity open() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        OverviewActivity home = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // One second of looper time lets the home screen finish starting before its button is
        // clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The radar opens from manage_devices_button. The radar activity is then built from the
        // intent that this click started.
        home.findViewById(R.id.manage_devices_button).performClick();
        RadarActivity radar = Robolectric.buildActivity(RadarActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return radar;
    }

    /** The radar's current screen. */
    public static Fragment screen(RadarActivity radar) {
        NavHostFragment host = (NavHostFragment) radar.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The NavHostFragment's primary navigation fragment is the destination currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static MapFragment map(RadarActivity radar) throws InterruptedException {
        // Yields null until the current screen is a MapFragment whose map is ready, so the await
        // keeps polling until both hold.
        return WebApiSteps.await(() -> screen(radar) instanceof MapFragment && ((MapFragment) screen(radar)).isMapReady
                ? (MapFragment) screen(radar) : null);
    }

    /** The marker of the place once the map shows it. */
    public static Marker marker(MapFragment map, RadarPlaces.Place place) throws InterruptedException {
        // markersByPlaceId is null until the map first fills it, hence the check. The key is a
        // PlaceId built from the place's id.
        return WebApiSteps.await(() -> map.markersByPlaceId == null ? null : map.markersByPlaceId.get(new app.model.PlaceId(place.id)));
    }

    public void shutdown() throws Exception {
        web.shutdown();
    }

    /** The place's details as a tap on its marker opens them in the map's sheet. */
    public static MarkerDetailsFragment details(RadarActivity radar, RadarPlaces.Place place) throws InterruptedException {
        MapFragment map = map(radar);
        MapTouches.tap(map.googleMap, marker(map, place));
        // Taps the place's marker, then waits for a MarkerDetailsFragment in the map's child
        // container.
        return WebApiSteps.await(() -> (MarkerDetailsFragment) map.getChildFragmentManager().findFragmentById(R.id.radar_fragment_container));
    }

    /** The child screen of this class in the place's details, once its view is made. */
    public static <T extends Fragment> T part(MarkerDetailsFragment details, Class<T> type) throws InterruptedException {
        return WebApiSteps.await(() -> {
            for (Fragment part : details.getChildFragmentManager().getFragments()) {
                // Only a part whose view already exists counts, so callers can call requireView
                // right away.
                if (type.isInstance(part) && part.getView() != null) {
                    return type.cast(part);
                }
            }
            return null;
        });
    }

    /** The texts that the view shows. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // Each shown TextView adds its text and a '|', depth-first in child order. isShown also
        // fails under a hidden ancestor, so hidden branches add nothing. For example, a row with
        // shown texts carl and Nice gives "carl|Nice|".
        if (view.isShown() && view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The first view of this class in the view's tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked first, then its children depth-first. The first match wins,
        // and null means none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
