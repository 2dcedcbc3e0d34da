/*
 * Robolectric tests of the radar's forms against the fake web backend from RadarTest's steps
 * fixture. Each test seeds places, comments or options, signs a user in, opens the radar and
 * reaches a form. Some forms are reached by tapping the UI, others by navigating with id
 * arguments. Each test first submits an invalid form and checks the shown error and that nothing
 * reached the server. It then fills the form, submits again and polls the backend's stored data
 * for the result. The field helper lays out a form's options list and finds an input by its hint,
 * and commentForm and reportForm wait until their screen has a view.
 */
package de.galtario.supersense.radar;

import static de.galtario.supersense.WebApiSteps.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayInputStream;

import org.robolectric.fakes.RoboMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import com.google.android.gms.maps.MapTouches;
import com.google.android.gms.maps.model.LatLng;

import de.galtario.digicamper.R;
import app.model.CommentId;
import app.model.PlaceId;
import de.galtario.supersense.radar.ui.RadarActivity;
import de.galtario.supersense.radar.ui.add_comment.AddCommentFragment;
import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;
import de.galtario.supersense.radar.ui.add_report.AddReportFragment;
import de.galtario.supersense.radar.ui.common.ParcelableCommentId;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;
import de.galtario.supersense.radar.ui.map.LocationInfoFragment;
import de.galtario.supersense.radar.ui.map.MapFragment;
import de.galtario.supersense.radar.ui.marker_details.MarkerDetailsFragment;
import de.galtario.supersense.radar.ui.marker_details.PlaceDetailsFragment;
import de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment;
import webapi.RadarComments;
import webapi.RadarPlaces;

/** The radar's forms: a place (added from the location sheet, edited from its details), a comment or reply, a report. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest extends RadarTest {

    /** The option field of the form's list that has this hint. */
    private static TextInputLayout field(RecyclerView options, String hint) {
        // The rows exist only after layout, so the list is measured at 1080 wide and at most 4000
        // high and then laid out.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        for (int i = 0; i < options.getChildCount(); i++) {
            TextInputLayout layout = RadarSteps.find(options.getChildAt(i), TextInputLayout.class);
            // The prefix match also accepts hints with text after the label. String.valueOf turns
            // a missing hint into "null", which does not match.
            if (layout != null && String.valueOf(layout.getHint()).startsWith(hint)) {
                return layout;
            }
        }
        // Returns null when no laid-out row has the hint; the callers poll again through await.
        return null;
    }

    @Test
    public void aPlaceIsAddedFromTheLocationSheetWithItsOptionsAndPhotosAndNotWhileARequiredFieldIsEmpty() throws Exception {
        // an optional number without a default, left empty
        steps.web.catalog.addOption(3, "depth", "Lake depth", "float", false, null);
        // The place is added by bob, whom the server later records as its author.
        steps.signIn("bob");
        RadarActivity radar = steps.open();
        MapFragment map = RadarSteps.map(radar);
        // A tap on the map opens the location sheet. The tapped latitude 47.5 is what the server
        // stores later.
        MapTouches.tap(map.googleMap, new LatLng(47.5, 9.25));
        LocationInfoFragment sheet = await(() -> (LocationInfoFragment) map.getChildFragmentManager()
                .findFragmentById(R.id.radar_fragment_container));
        // Waits until the add button is shown before clicking it.
        await(() -> sheet.getView() != null && sheet.requireView().findViewById(R.id.add_place_button).isShown()).toString();
        sheet.requireView().findViewById(R.id.add_place_button).performClick();
        // Waits for the category adapter, so the category list can be picked from.
        AddPlaceFragment form = await(() -> RadarSteps.screen(radar) instanceof AddPlaceFragment
                && ((AddPlaceFragment) RadarSteps.screen(radar)).placeSpinnerAdapter != null ? (AddPlaceFragment) RadarSteps.screen(radar) : null);
        form.binding.titleEditText.setText("Lake camp");
        // Simulates picking the first category entry, position 0. The throwaway ListView and View
        // only fill the listener's arguments; the server later records category 3.
        form.binding.categoryText.getOnItemClickListener().onItemClick(new ListView(radar), new View(radar), 0, 0);
        ShadowLooper.idleMainLooper();

        // the camping places' required number of pitches is missing: its error shows, nothing is sent
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        ShadowLooper.idleMainLooper();
        // the list's update comes from the adapter's differ, off the main thread
        TextInputLayout pitches = await(() -> {
            TextInputLayout shown = field(form.binding.optionsRecycler, "Pitches");
            return shown != null && shown.getError() != null ? shown : null;
        });
        // The error is the form's "unset" validation message, and the empty backend shows no place
        // was sent.
        assertEquals(radar.getString(R.string.radar_add_place_validation_unset), pitches.getError().toString());
        assertTrue(steps.web.places.places.isEmpty());

        pitches.getEditText().setText("12");
        Uri photo = Uri.parse("content://photos/1");
        // Serves the photo's bytes for the content Uri that the picker will return.
        shadowOf(radar.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(PlaceDetailsTest.photo().toByteArray()));
        form.binding.photosImage.performClick();
        // The photo button starts a document picker for a result. receiveResult hands back the
        // registered Uri as the result's data.
        ShadowActivity.IntentForResult picker = shadowOf(radar).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(radar).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // Waits until the photo is in the form's state before submitting again, since the server's
        // place is expected to have exactly one photo.
        await(() -> form.state.photos.size() == 1);
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));

        // Polls the backend for a place that has one photo and a pitches value, which is the
        // submitted one.
        RadarPlaces.Place lake = await(() -> steps.web.places.places.values().stream().filter(place -> place.photos.size() == 1 && place.values.containsKey("pitches")).findFirst().orElse(null));
        assertEquals("bob", lake.author);
        assertEquals("Lake camp", lake.fields.getString("title"));
        assertEquals(3, lake.fields.getInt("category"));
        assertEquals(47.5, lake.fields.getDouble("latitude"), 1e-9);
        assertEquals("12", String.valueOf(lake.values.get("pitches")));
        assertEquals(PlaceDetailsTest.photo(), lake.photos.values().iterator().next());
        // The photo reaches the server as a multipart upload to a path ending in "/photos".
        assertTrue(steps.web.server.requests.stream().anyMatch(request -> request.getPath().endsWith("/photos")
                && request.getHeader("Content-Type").startsWith("multipart/form-data")));
        // back on the map, which opens the new place
        MapFragment back = RadarSteps.map(radar);
        // After the send, the map opens the details of the new place, found by its id.
        await(() -> back.getChildFragmentManager().findFragmentById(R.id.radar_fragment_container) instanceof MarkerDetailsFragment
                && back.selectedPlaceId != null && back.selectedPlaceId.id == lake.id);
    }

    @Test
    public void itsAuthorEditsAPlaceFromItsDetails() throws Exception {
        // The place's author and the signed-in user are both bob, so the edit comes from the
        // author.
        RadarPlaces.Place lake = steps.place("bob", "Lake camp", 10, 20, 3);
        lake.values.put("pitches", "12");
        steps.signIn("bob");
        RadarActivity radar = steps.open();
        View header = RadarSteps.part(RadarSteps.details(radar, lake), PlaceInfoFragment.class).requireView();
        View edit = await(() -> header.findViewById(R.id.radar_location_info_edit_button).isShown()
                ? header.findViewById(R.id.radar_location_info_edit_button) : null);
        edit.performClick();
        // Waits until the form shows the stored title, meaning the existing place has loaded into
        // it.
        AddPlaceFragment form = await(() -> RadarSteps.screen(radar) instanceof AddPlaceFragment && ((AddPlaceFragment) RadarSteps.screen(radar))
                .binding.titleEditText.getText().toString().equals("Lake camp") ? (AddPlaceFragment) RadarSteps.screen(radar) : null);
        // The stored option value shows in its field.
        assertEquals("12", field(form.binding.optionsRecycler, "Pitches").getEditText().getText().toString());

        form.binding.titleEditText.setText("Lake camp north");
        field(form.binding.optionsRecycler, "Pitches").getEditText().setText("20");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        // Polls the backend's own place record until both the title and the pitches have changed.
        await(() -> lake.fields.optString("title").equals("Lake camp north") && "20".equals(lake.values.get("pitches")));
    }

    /** The add-comment screen once it shows. */
    private static AddCommentFragment commentForm(RadarActivity radar) throws InterruptedException {
        return await(() -> RadarSteps.screen(radar) instanceof AddCommentFragment && RadarSteps.screen(radar).getView() != null
                ? (AddCommentFragment) RadarSteps.screen(radar) : null);
    }

    @Test
    public void aCommentFromThePlacesHeaderAndAReplyAreSentButAnEmptyTextIsNot() throws Exception {
        RadarPlaces.Place lake = steps.place("anna", "Lake camp", 10, 20, 3);
        // A top-level comment by carl, with a null parent, so the place starts with one comment.
        RadarComments.Comment comment = steps.web.comments.add(lake.id, null, "carl", "Nice and quiet");
        steps.signIn("bob");
        RadarActivity radar = steps.open();
        View header = RadarSteps.part(RadarSteps.details(radar, lake), PlaceInfoFragment.class).requireView();
        await(() -> header.findViewById(R.id.radar_location_info_add_button).isShown());
        header.findViewById(R.id.radar_location_info_add_button).performClick();
        AddCommentFragment form = commentForm(radar);

        // An empty text shows the empty-text error, and the comment count stays at 1.
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        ShadowLooper.idleMainLooper();
        assertEquals(radar.getString(R.string.radar_add_comment_validation_text_empty), String.valueOf(form.binding.inputLayout.getError()));
        assertEquals(1, steps.web.comments.comments.get(lake.id).size());
        form.binding.input.setText("Lovely lake");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        // Waits for bob's comment on the server and for the return to the map.
        await(() -> steps.web.comments.comments.get(lake.id).values().stream().anyMatch(sent -> sent.author.equals("bob")
                && sent.text.equals("Lovely lake")) && RadarSteps.screen(radar) instanceof MapFragment);

        Bundle reply = new Bundle();
        reply.putParcelable("place_id", ParcelablePlaceId.from(new PlaceId(lake.id)));
        reply.putParcelable("comment_id", ParcelableCommentId.from(new CommentId(comment.id)));
        // The reply form is opened by navigating with the place and comment ids instead of through
        // the UI. Its reply is stored under the comment's replies.
        radar.getNavController().navigate(R.id.action_add_comment, reply);
        AddCommentFragment replyForm = commentForm(radar);
        replyForm.binding.input.setText("Agreed");
        replyForm.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        await(() -> comment.replies.values().stream().anyMatch(sent -> sent.author.equals("bob") && sent.text.equals("Agreed")));
    }

    /** The report screen once it shows. */
    private static AddReportFragment reportForm(RadarActivity radar) throws InterruptedException {
        return await(() -> RadarSteps.screen(radar) instanceof AddReportFragment && RadarSteps.screen(radar).getView() != null
                ? (AddReportFragment) RadarSteps.screen(radar) : null);
    }

    @Test
    public void aPlaceFromItsDetailsAndAReplyAreReportedButNotWithoutAReason() throws Exception {
        RadarPlaces.Place lake = steps.place("anna", "Lake camp", 10, 20, 3);
        RadarComments.Comment comment = steps.web.comments.add(lake.id, null, "carl", "Nice and quiet");
        // A reply to carl's comment, which the second report targets.
        RadarComments.Comment reply = steps.web.comments.add(lake.id, comment.id, "dora", "Buy my van");
        steps.signIn("bob");
        RadarActivity radar = steps.open();
        // The report button sits in the details body part, not in the header.
        View body = RadarSteps.part(RadarSteps.details(radar, lake), PlaceDetailsFragment.class).requireView();
        await(() -> body.findViewById(R.id.details_report_button).isShown());
        body.findViewById(R.id.details_report_button).performClick();
        AddReportFragment form = reportForm(radar);

        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        ShadowLooper.idleMainLooper();
        assertEquals(radar.getString(R.string.radar_add_report_validation_text_empty), String.valueOf(form.binding.inputLayout.getError()));
        // Without a reason only the error shows, and no report reaches the server.
        assertTrue(steps.web.places.reports.isEmpty());
        form.binding.input.setText("Closed for good");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        await(() -> steps.web.places.reports.size() == 1 && RadarSteps.screen(radar) instanceof MapFragment);
        // The backend records the target as "place " plus the id, joined with the user and text by
        // "|".
        assertEquals("place " + lake.id + "|bob|Closed for good", steps.web.places.reports.get(0).target + "|"
                + steps.web.places.reports.get(0).user + "|" + steps.web.places.reports.get(0).text);

        Bundle target = new Bundle();
        target.putParcelable("place_id", ParcelablePlaceId.from(new PlaceId(lake.id)));
        target.putParcelable("comment_id", ParcelableCommentId.from(new CommentId(comment.id)));
        target.putParcelable("response_id", ParcelableCommentId.from(new CommentId(reply.id)));
        // The place, comment and reply ids together address the reply being reported.
        radar.getNavController().navigate(R.id.action_report_on_comment_response, target);
        AddReportFragment replyForm = reportForm(radar);
        replyForm.binding.input.setText("Advertising");
        replyForm.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        await(() -> steps.web.places.reports.size() == 2);
        // The second report's target nests all three ids, as in "place 1 comment 2 reply 3".
        assertEquals("place " + lake.id + " comment " + comment.id + " reply " + reply.id, steps.web.places.reports.get(1).target);
    }
}
