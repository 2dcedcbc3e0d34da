/*
 * Exercises the sheet that a marker tap opens, through its three child fragments:
 * PlaceInfoFragment as the header, PlaceDetailsFragment as the body and CommentsFragment. Each
 * test seeds places, comments or photos on the server and opens the radar. It then acts on views
 * and checks both what is shown and what the server recorded, such as likes and readBy. Helpers
 * lay out a RecyclerView by hand so that its rows exist, click an item of the latest popup menu,
 * and build two-finger MotionEvents for a pinch in the photo viewer.
 */
package de.galtario.supersense.radar;

import static de.galtario.supersense.WebApiSteps.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.ByteArrayOutputStream;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.model.CommentId;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.RadarActivity;
import de.galtario.supersense.radar.ui.common.ParcelableCommentId;
import de.galtario.supersense.radar.ui.map.MapFragment;
import de.galtario.supersense.radar.ui.marker_details.CommentsFragment;
import de.galtario.supersense.radar.ui.marker_details.MarkerDetailsFragment;
import de.galtario.supersense.radar.ui.marker_details.PlaceDetailsFragment;
import de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment;
import de.galtario.supersense.radar.ui.photo_viewer.PhotoViewerActivity;
import okio.ByteString;
import webapi.RadarComments;
import webapi.RadarPlaces;

/** A place's details in the map's sheet: its header, its body and its comments. */
@RunWith(RobolectricTestRunner.class)
public class PlaceDetailsTest extends RadarTest {

    /** A small image, as a camera would upload it. */
    static ByteString photo() {
        // Compresses a real 4×4 ARGB bitmap to PNG, so that the bytes decode as an image wherever
        // the app loads them.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return ByteString.of(out.toByteArray());
    }

    @Test
    public void theHeaderLikesSharesAndNavigatesAndTheBodyShowsThePlaceAndMarksItRead() throws Exception {
        RadarPlaces.Place lake = steps.place("anna", "Lake camp", 10, 20, 3);
        lake.values.put("website", "https://lake.example");
        // One photo, so the body's photo list below must count exactly one item.
        lake.photos.put(100, photo());
        steps.signIn("bob");
        RadarActivity radar = steps.open();
        MarkerDetailsFragment details = RadarSteps.details(radar, lake);
        View header = RadarSteps.part(details, PlaceInfoFragment.class).requireView();
        View body = RadarSteps.part(details, PlaceDetailsFragment.class).requireView();

        // the body: description, author, the photo, the website; bob has seen anna's place
        await(() -> RadarSteps.texts(body).matches("\\|About Lake camp\\|.*\\|anna\\|Beginner\\|1\\|.*\\|https://lake.example\\|.*")
                && lake.readBy.contains("bob"));
        RecyclerView photos = body.findViewById(R.id.details_photos_list);
        assertEquals(1, photos.getAdapter().getItemCount());
        // the header: not bob's place, so no edit; like, then unlike
        assertFalse(header.findViewById(R.id.radar_location_info_edit_button).isShown());
        TextView likes = header.findViewById(R.id.radar_location_info_likes_count_text_view);
        // Each click toggles the like. Both the shown count and the server's likes set are
        // checked, first with bob in it and then empty.
        header.findViewById(R.id.radar_location_info_likes_image_view).performClick();
        await(() -> likes.getText().toString().equals("1"));
        assertEquals(Set.of("bob"), lake.likes);
        header.findViewById(R.id.radar_location_info_likes_image_view).performClick();
        await(() -> likes.getText().toString().equals("0") && lake.likes.isEmpty());

        header.findViewById(R.id.radar_location_info_share_button).performClick();
        // Share starts a chooser. The shared text sits in the wrapped intent's EXTRA_TEXT and ends
        // with placeID set to the place's id.
        Intent share = await(() -> shadowOf(radar).getNextStartedActivity());
        assertEquals("https://www.vendor.example/radar/?placeID=" + lake.id,
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        header.findViewById(R.id.radar_location_info_navigate_button).performClick();
        // Navigate uses the place's own coordinates, 10 and 20, printed as doubles.
        assertEquals("geo:10.0,20.0", shadowOf(radar).getNextStartedActivity().getDataString());
        header.findViewById(R.id.radar_location_info_add_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_radar_add_comment, radar.getNavController().getCurrentDestination().getId());
    }

    /** The comment list's row at this position, once shown. */
    private static View row(RecyclerView list, int position) {
        // Measuring the list at 1080 wide and at most 1920 tall and laying it out by hand binds
        // the adapter's current items to rows. findViewByPosition then sees them even right after
        // a change, and it gives null for a position that does not fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Picks the item of the popup menu that is showing. */
    private static void pick(String item) {
        // The application's latest popup window is the menu just opened. Its items sit either in a
        // child with android.R.id.list or in the content view itself.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(android.R.id.list) != null
                ? popup.getContentView().findViewById(android.R.id.list) : (ListView) popup.getContentView();
        // Clicks every item whose label equals the text. With no match nothing is clicked, and the
        // caller's next assertion then fails.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(item)) {
                items.performItemClick(null, i, i);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void commentsAndRepliesAreLikedAndUnlikedReportedAndRepliedTo() throws Exception {
        RadarPlaces.Place lake = steps.place("anna", "Lake camp", 10, 20, 3);
        // carl's comment has a null parent, and anna's reply names that comment as its parent. The
        // list shows both as two rows, the reply after the comment.
        RadarComments.Comment comment = steps.web.comments.add(lake.id, null, "carl", "Nice and quiet");
        RadarComments.Comment reply = steps.web.comments.add(lake.id, comment.id, "anna", "Thank you");
        steps.signIn("bob");
        RadarActivity radar = steps.open();
        MarkerDetailsFragment details = RadarSteps.details(radar, lake);
        RecyclerView list = RadarSteps.part(details, CommentsFragment.class).requireView().findViewById(R.id.radar_marker_details_comments_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        // A row reads as author, relative time, text and like count, each followed by '|'.
        assertEquals("carl|moments ago|Nice and quiet|0|", RadarSteps.texts(row(list, 0)));
        assertEquals("anna|moments ago|Thank you|0|", RadarSteps.texts(row(list, 1)));

        row(list, 0).findViewById(R.id.item_comment_like_image_view).performClick();
        await(() -> comment.likes.contains("bob") && RadarSteps.texts(row(list, 0)).endsWith("|1|"));
        // Advances the main looper by a second between like clicks, so that posted work of the
        // previous click has run before the next one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(list, 0).findViewById(R.id.item_comment_like_image_view).performClick();
        await(() -> comment.likes.isEmpty() && RadarSteps.texts(row(list, 0)).endsWith("|0|"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(list, 1).findViewById(R.id.item_comment_like_image_view).performClick();
        await(() -> reply.likes.contains("bob") && RadarSteps.texts(row(list, 1)).endsWith("|1|"));

        // Reporting the reply navigates to the report screen with the reply's id as response_id.
        row(list, 1).findViewById(R.id.item_comment_report_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_radar_add_report, radar.getNavController().getCurrentDestination().getId());
        assertEquals(ParcelableCommentId.from(new CommentId(reply.id)),
                radar.getNavController().getBackStackEntry(R.id.nav_radar_add_report).getArguments().get("response_id"));
        // After going back, the details fragment and its comment list are looked up again rather
        // than reused from before the navigation.
        radar.getNavController().popBackStack();
        MapFragment map = RadarSteps.map(radar);
        MarkerDetailsFragment again = await(() -> (MarkerDetailsFragment) map.getChildFragmentManager()
                .findFragmentById(R.id.radar_fragment_container));
        RecyclerView comments = RadarSteps.part(again, CommentsFragment.class).requireView().findViewById(R.id.radar_marker_details_comments_list);
        await(() -> comments.getAdapter().getItemCount() == 2);
        // The comment's three-dots button opens a popup, and picking Reply opens the add-comment
        // screen with the comment's id as comment_id.
        row(comments, 0).findViewById(R.id.item_comment_three_dots_image_button).performClick();
        pick(radar.getString(R.string.radar_action_reply));
        assertEquals(R.id.nav_radar_add_comment, radar.getNavController().getCurrentDestination().getId());
        assertEquals(ParcelableCommentId.from(new CommentId(comment.id)),
                radar.getNavController().getBackStackEntry(R.id.nav_radar_add_comment).getArguments().get("comment_id"));
    }

    /** A two-finger touch event: action, then both fingers' x and y. */
    private static MotionEvent touch(int action, float x0, float y0, float x1, float y1) {
        // Two pointers: the first keeps the default id 0 and the second gets id 1.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[0].y = y0;
        at[1].x = x1;
        at[1].y = y1;
        // A DOWN event carries only the first finger, and every later event carries both.
        int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        // After the coordinates come meta state 0, button state 0, x and y precision 1, device id
        // 0, edge flags 0, source 0 and flags 0.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, count, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aPlacesPhotoOpensFullScreenWhereThePhotosAreSwipedAndPinchZoomed() throws Exception {
        RadarPlaces.Place lake = steps.place("anna", "Lake camp", 10, 20, 3);
        lake.photos.put(100, photo());
        lake.photos.put(101, photo());
        RadarActivity radar = steps.open();
        RecyclerView photos = RadarSteps.part(RadarSteps.details(radar, lake), PlaceDetailsFragment.class).requireView().findViewById(R.id.details_photos_list);
        // Waits until row 1, the second photo, is laid out.
        await(() -> row(photos, 1)).toString();
        row(photos, 1).performClick();
        Intent intent = await(() -> shadowOf(radar).getNextStartedActivity());
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup().get();
        ViewPager2 pager = viewer.binding.pager;
        assertEquals(2, pager.getAdapter().getItemCount());
        // The viewer opens at the tapped photo, index 1 of the two.
        assertEquals(1, pager.getCurrentItem());

        // a swipe to the right shows the first photo
        pager.beginFakeDrag();
        // A drag to the right by 60% of the width is more than half a page, and the pager is
        // expected to settle on the previous photo.
        pager.fakeDragBy(pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, pager.getCurrentItem());
        ImageView image = await(() -> {
            ShadowLooper.idleMainLooper();
            // ViewPager2's child 0 is its inner RecyclerView. The image of page 0 counts once it
            // has a drawable and the MATRIX scale type.
            ImageView shown = RadarSteps.find(((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(0), ImageView.class);
            return shown != null && shown.getDrawable() != null && shown.getScaleType() == ImageView.ScaleType.MATRIX ? shown : null;
        });
        View frame = (View) image.getParent();
        float[] before = new float[9];
        image.getImageMatrix().getValues(before);
        // The pinch puts the first finger down at (300, 400) and the second at (400, 500). Five
        // moves then spread them by 40 px per axis each step, ending at (100, 200) and (600, 700),
        // which is five times the starting distance.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 400, 0, 0));
        // ACTION_POINTER_DOWN with pointer index 1 shifted into the action's index bits marks the
        // second finger going down.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 400, 400, 500));
        for (int step = 1; step <= 5; step++) {
            frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300 - 40 * step, 400 - 40 * step, 400 + 40 * step, 500 + 40 * step));
        }
        float[] after = new float[9];
        image.getImageMatrix().getValues(after);
        // after[0] is the matrix's x scale, and it must have grown to more than twice its value
        // before the pinch.
        assertTrue(after[0] + " after pinching, was " + before[0], after[0] > before[0] * 2);
    }
}
