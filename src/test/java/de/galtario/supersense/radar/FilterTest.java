/*
 * Robolectric test of the radar's place filter, built on RadarTest's steps fixture with its fake
 * web backend. It seeds four places and opens the filter from the map. It enters a search text,
 * taps the first category chip and the Showers option chip, then submits and checks the map's
 * found places. It then opens the list of found places and taps the one row to bring the place
 * back on the map. Each screen change is polled with await until the screen and its data are
 * ready, because loading and list updates finish later.
 */
package de.galtario.supersense.radar;

import static de.galtario.supersense.WebApiSteps.await;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import app.model.PlaceId;
import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.RadarActivity;
import de.galtario.supersense.radar.ui.filter.FilterFragment;
import de.galtario.supersense.radar.ui.found_places.FoundPlacesFragment;
import de.galtario.supersense.radar.ui.map.MapFragment;
import webapi.RadarPlaces;

/** The radar's filter and search of places, and the list of the places found. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest extends RadarTest {

    /** Lays the list out and gives its rows. */
    static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView creates its child rows only when it is laid out. Measuring 1080 wide and
        // at most 4000 high, then laying out, makes getChildCount see the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void placesAreSearchedByTextCategoryAndOptionsAndTheFoundOnesListed() throws Exception {
        // Only "Lake camp" is expected to match. Each of the other three differs from it in one
        // criterion: no showers, category 7, or no "lake" in the title.
        RadarPlaces.Place lake = steps.place("anna", "Lake camp", 10, 20, 3);
        lake.values.put("showers", "1");
        steps.place("anna", "Lake camp without showers", 10.03, 20.03, 3);
        steps.place("anna", "Lake diner", 10.01, 20.01, 7).values.put("showers", "1");
        steps.place("anna", "Hill camp", 10.02, 20.02, 3).values.put("showers", "1");
        RadarActivity radar = steps.open();
        MapFragment map = RadarSteps.map(radar);
        // The lake's marker is looked up on the map before filtering.
        RadarSteps.marker(map, lake);

        map.onOptionsItemSelected(new RoboMenuItem(R.id.menu_map_item_filter));
        // Waits until the filter's state has loaded, so the chips and options exist before they
        // are used.
        FilterFragment filter = await(() -> RadarSteps.screen(radar) instanceof FilterFragment
                && ((FilterFragment) RadarSteps.screen(radar)).filterState != null && ((FilterFragment) RadarSteps.screen(radar)).filterState.loaded
                ? (FilterFragment) RadarSteps.screen(radar) : null);
        filter.binding.searchEditText.setText("lake");
        ((Chip) filter.binding.categoriesChips.getChildAt(0)).performClick();
        // Lets the chip's click take effect before the options are searched.
        ShadowLooper.idleMainLooper();
        // The options list fills in later, so it is laid out again on each poll. The row is chosen
        // when its texts start with "Showers|".
        Chip showers = await(() -> {
            RecyclerView options = laidOut(filter.binding.optionsRecyclerView);
            for (int i = 0; i < options.getChildCount(); i++) {
                if (RadarSteps.texts(options.getChildAt(i)).startsWith("Showers|")) {
                    // The first chip in that row's chip group is the one clicked.
                    return (Chip) ((ViewGroup) options.getChildAt(i).findViewById(R.id.item_option_chip_group)).getChildAt(0);
                }
            }
            return null;
        });
        showers.performClick();
        ShadowLooper.idleMainLooper();
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));

        // Waits for the map to come back with foundPlaces set by the search.
        MapFragment found = await(() -> RadarSteps.screen(radar) instanceof MapFragment && ((MapFragment) RadarSteps.screen(radar)).foundPlaces != null
                ? (MapFragment) RadarSteps.screen(radar) : null);
        assertEquals(List.of(new PlaceId(lake.id)), found.foundPlaces);

        // the list of the places found; a tap shows the place on the map
        found.onOptionsItemSelected(new RoboMenuItem(R.id.menu_map_item_list));
        FoundPlacesFragment list = await(() -> RadarSteps.screen(radar) instanceof FoundPlacesFragment && RadarSteps.screen(radar).getView() != null
                ? (FoundPlacesFragment) RadarSteps.screen(radar) : null);
        // Waits until exactly one row is laid out, the single place found.
        View row = await(() -> laidOut(list.binding.list).getChildCount() == 1 ? list.binding.list.getChildAt(0) : null);
        assertTrue(RadarSteps.texts(row), RadarSteps.texts(row).contains("Lake camp|"));
        row.performClick();
        // Waits for the map to show a selected place after the row's tap.
        MapFragment shown = await(() -> RadarSteps.screen(radar) instanceof MapFragment && ((MapFragment) RadarSteps.screen(radar)).selectedPlaceId != null
                ? (MapFragment) RadarSteps.screen(radar) : null);
        assertEquals(lake.id, shown.selectedPlaceId.id);
    }
}
