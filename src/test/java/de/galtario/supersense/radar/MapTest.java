package de.galtario.supersense.radar;

import static de.galtario.supersense.WebApiSteps.await;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.google.android.gms.maps.MapTouches;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.radar.comment.PlaceModel;
import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.RadarActivity;
import de.galtario.supersense.radar.ui.map.MapFragment;
import de.galtario.supersense.radar.ui.marker_details.MarkerDetailsFragment;
import webapi.RadarPlaces;
import webapi.WebApiServer;

/** The radar's map: places near the camera as markers by category; a tap opens the place. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private RadarSteps steps;

    @BeforeClass
    public static void pointThisMachineAtTheStandIn() throws Exception {
        WebApiServer.prepareMachine();
    }

    @Before
    public void start() throws Exception {
        steps = new RadarSteps();
    }

    @After
    public void stop() throws Exception {
        steps.shutdown();
    }

    @Test
    public void placesNearTheCameraShowAsMarkersByCategoryAndATapOpensThePlace() throws Exception {
        RadarPlaces.Place lake = steps.place("anna", "Lake camp", 10, 20, 3);
        RadarPlaces.Place far = steps.place("anna", "Far away diner", 60, 100, 7);
        RadarActivity radar = steps.open();
        MapFragment map = RadarSteps.map(radar);

        Marker marker = RadarSteps.marker(map, lake);
        assertEquals(3, ((PlaceModel) marker.getTag()).categoryInfo.category.code);
        assertFalse(map.markersByPlaceId.containsKey(new app.model.PlaceId(far.id)));

        MapTouches.tap(map.googleMap, marker);
        MarkerDetailsFragment details = await(() -> (MarkerDetailsFragment) map.getChildFragmentManager()
                .findFragmentById(R.id.radar_fragment_container));
        TextView title = await(() -> {
            TextView view = details.getView() == null ? null : details.requireView().findViewById(R.id.radar_location_info_title_text_view);
            return view != null && view.getText().length() > 0 ? view : null;
        });
        assertEquals("Lake camp", title.getText().toString());
    }
}
