/*
 * Checks the links page of the sharing screen against sharing endpoints registered on the
 * WebApiTest server. Before each test the endpoints are registered and a user is signed in.
 * storedLink then creates a token on the server with the app's own HTTP client and stores a
 * matching ShareToken with one tyre, so server and local store start out agreeing. Each test opens
 * the page through the drawer, waits for the first row with firstLink, and clicks its buttons, the
 * dialogs they open and the options menu. The main looper is idled after each click so dialogs and
 * list updates appear.
 */
package de.galtario.supersense.ng.ui.sharing;

import static de.galtario.supersense.WebApiSteps.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.tank.sensor.SensorAssignAction;
import app.tank.sensor.ShareToken;
import app.tank.sensor.ShareTokenRepository;
import app.tanks.core.calibration.Tire;
import app.tanks.core.calibration.TireRepository;
import de.galtario.digicamper.R;
import de.galtario.supersense.WebApiTest;
import de.galtario.supersense.activity.OverviewActivity;
import io.realm.RealmList;
import webapi.SharingEndpoints;

/**
 * The shared links, opened from the home screen's drawer: each stored link with its name, sensor
 * count and expiry; its password, its removal after confirming (on the sharing server too), and
 * the account's credentials.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedLinksTest extends WebApiTest {

    /**
     * Read back through records("tokens") to confirm the link is also removed on the server.
     */
    private final SharingEndpoints sharing = new SharingEndpoints();

    /**
     * Runs before each test so that storedLink and the screen make their requests as the signed-in
     * user.
     */
    @Before
    public void signIn() throws Exception {
        web.server.endpoints.add(sharing);
        web.signIn(app, "camper", "pw");
    }

    /**
     * A link made on the sharing server (as sharing sensors makes it), lasting the given seconds (0:
     * for ever), and stored with the server's creation time and one tyre sensor.
     */
    private void storedLink(int expiresIn) throws Exception {
        // The body asks for expires_in seconds; storedLink(0) sends "expires_in":0. The URL is the
        // app's base URL resolved against "tokens", the same endpoint sharing uses.
        Request post = new Request.Builder().url(app.apiFactory.baseUrl().resolve("tokens"))
                .post(RequestBody.create(MediaType.get("application/json"), "{\"name\":\"Trip\",\"password\":\"secret\",\"expires_in\":" + expiresIn + "}")).build();
        // The response is closed by try-with-resources; its body is read once into the JSON
        // object.
        try (Response created = ((OkHttpClient) app.apiFactory.callFactory()).newCall(post).execute()) {
            JSONObject link = new JSONObject(created.body().string());
            // The server's id and created_at are stored in the ShareToken, together with expiresIn
            // and the password sent in the body.
            String id = link.getString("id");
            // The tyre is inserted into the vehicle store, then assigned to the token with no
            // tanks, which is why the row reads "Sensors: 1".
            Tire tire = new Tire();
            tire.setIdentifier("w1");
            tire.setName("SSPS-FL-123456");
            tire.setDeviceAddress("AA:BB:CC:12:34:56");
            ((TireRepository) app.vehicleStore).insertIfAbsent(tire);
            ((ShareTokenRepository) app.realmHolder).realm.executeTransaction(new SensorAssignAction(new ShareToken("tok", id, "Trip",
                    link.getLong("created_at"), expiresIn, "secret", "https://example.org/shared/tok", new RealmList<>(), new RealmList<>()),
                    Collections.emptyList(), Collections.singletonList(tire)));
        }
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static TextView view(Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    /** The drawer's "Shared links": the sharing screen it opens. */
    private static ShareSensorsActivity openLinks() {
        OverviewActivity home = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        MenuItem links = home.iNavigationView.getMenu().findItem(R.id.nav_shared_links);
        // The test fails here if the drawer hides the Shared links item for a signed-in user.
        assertTrue(links.isVisible());
        home.onNavigationItemSelected(links);
        return Robolectric.buildActivity(ShareSensorsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Polls until the list has a first row, idling the looper and laying the list out each time;
     * measure(0, 0) passes unspecified specs, since only the rows' existence and text are checked,
     * not their size.
     */
    private static View firstLink(ShareSensorsActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.sensor_links_list_of_links);
        return await(() -> {
            ShadowLooper.idleMainLooper();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildAt(0);
        });
    }

    @Test
    public void theLinksAreListedWithTheirPasswordAndOneIsRemovedAfterConfirming() throws Exception {
        // Expiry 0 means no expiry, so the row reads "No expiration date".
        storedLink(0);
        ShareSensorsActivity screen = openLinks();
        View item = firstLink(screen);
        assertEquals("Trip", text(item, R.id.sensor_links_link_name));
        assertEquals("Sensors: 1", text(item, R.id.sensor_links_items_count));
        assertEquals("No expiration date", text(item, R.id.sensor_links_expired_time));
        // While a link exists, the empty-list message stays invisible.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.sensor_links_message_no_links).getVisibility());

        // share: the link's address goes to the share sheet
        item.findViewById(R.id.sensor_links_share_button).performClick();
        // The share button starts a chooser; the intent holding the link's address is inside its
        // EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.org/shared/tok", share.getStringExtra(Intent.EXTRA_TEXT));

        // the password
        item.findViewById(R.id.sensor_links_password_button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("secret", view(password, R.id.sensor_links_dialog_password_edit_field).getText().toString());
        // The password dialog is dismissed and the looper idled, so the next getLatestDialog
        // returns the account dialog and not this one.
        password.dismiss();
        ShadowLooper.idleMainLooper();

        // the account's credentials, from the menu
        Fragment fragment = screen.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        // Like the share action, the account item is handled by the inner page fragment, not by
        // the activity.
        fragment.onOptionsItemSelected(shadowOf(screen).getOptionsMenu().findItem(R.id.user_account));
        ShadowLooper.idleMainLooper();
        Dialog account = ShadowDialog.getLatestDialog();
        // The account dialog shows the login of the user signed in before the test.
        assertEquals("camper", view(account, R.id.sensor_links_credentials_dialog_login_edit_field).getText().toString());
        account.dismiss();

        // removed after confirming: on the server and here
        item.findViewById(R.id.sensor_links_delete_button).performClick();
        // Deleting opens a confirmation dialog; only its positive button goes on to remove the
        // link.
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Removal is done only when both the server's token list and the local store are empty.
        await(() -> sharing.records("tokens").isEmpty() && app.realmHolder.findAll().isEmpty());
        // The list update reaches the screen later, so the wait idles the looper until the
        // empty-list message shows.
        await(() -> {
            ShadowLooper.idleMainLooper();
            return screen.findViewById(R.id.sensor_links_message_no_links).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void aLinkThatExpiresShowsItsExpiryAndItsPassword() throws Exception {
        // 7 * 24 * 3600 = 604800 seconds, one week, so the row must show an expiry rather than "No
        // expiration date".
        storedLink(7 * 24 * 3600);
        View item = firstLink(openLinks());
        // The row's text is used as the failure message, so a mismatch shows what was displayed.
        assertTrue(text(item, R.id.sensor_links_expired_time), text(item, R.id.sensor_links_expired_time).startsWith("Expires: "));
        assertEquals(View.VISIBLE, item.findViewById(R.id.sensor_links_password_button).getVisibility());
    }
}
