/*
 * Tests sign-in and logout on the sharing screen against the WebApiTest provider and server, and
 * the bearer token the app adds to its requests. A sign-in follows one path: the screen is opened
 * from the drawer header or directly on its Authenticate page. The two rationales it starts for
 * result are answered OK, and web.browse plays the provider's browser step. The test then waits
 * for SettingsStore to hold the user. Tests then check SettingsStore, the server's accounts and
 * recorded requests, dialogs and toasts for what was stored, cleared or sent.
 */
package de.galtario.supersense.ng.ui.sharing;

import static de.galtario.supersense.WebApiSteps.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.fluidtank.sync.TpmsProfileApi;
import app.main.AppComponent;
import app.tank.sensor.SettingsStore;
import de.galtario.digicamper.R;
import de.galtario.supersense.WebApiTest;
import de.galtario.supersense.activity.OverviewActivity;
import de.galtario.supersense.ng.ui.rationale.RationaleActivity.RationaleIntention;
import de.galtario.supersense.ng.ui.sharing.ShareSensorsActivity.SharePage;
import io.reactivex.observers.TestObserver;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.TokenResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Sign-in and logout through the sharing screen, and the signed-in user's token on the app's requests. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends WebApiTest {

    /**
     * The cast exposes the session, name and flag accessors the tests read and set.
     */
    private final SettingsStore settings = (SettingsStore) app.preferenceStore;

    /**
     * A new home screen on each call, so header text read through it reflects the settings at that
     * moment.
     */
    private static OverviewActivity home() {
        OverviewActivity home = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // a click within a second of the last one counts as a double click and is dropped
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return home;
    }

    private static String header(OverviewActivity home) {
        return ((TextView) home.iNavigationView.getHeaderView(0).findViewById(R.id.nav_header_login_title)).getText().toString();
    }

    /** The sharing screen as the home screen's header button opens it. */
    private static ShareSensorsActivity openFromHeader() {
        OverviewActivity home = home();
        // Signed out, this header button leads to sign-in; signed in, the sharing screen opens
        // with a logout confirmation, as the logout tests rely on.
        home.iNavigationView.getHeaderView(0).findViewById(R.id.nav_header_login_action).performClick();
        return Robolectric.buildActivity(ShareSensorsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private ShareSensorsActivity openAuthenticate() {
        // The share_page extra opens the Authenticate page directly, without going through the
        // home screen.
        Intent intent = new Intent(app, ShareSensorsActivity.class).putExtra("share_page", SharePage.Authenticate);
        return Robolectric.buildActivity(ShareSensorsActivity.class, intent).setup().get();
    }

    /** Agrees to the internet usage and account creation rationales that come before a sign-in. */
    private static void agreeToRationales(Activity share) {
        // The screen starts the InternetUsage rationale first and AccountCreation second;
        // answering each with RESULT_OK lets it start the next and then the sign-in.
        for (RationaleIntention expected : new RationaleIntention[] {RationaleIntention.InternetUsage, RationaleIntention.AccountCreation}) {
            ShadowActivity.IntentForResult rationale = shadowOf(share).getNextStartedActivityForResult();
            assertEquals(expected, rationale.intent.getSerializableExtra("intention"));
            shadowOf(share).receiveResult(rationale.intent, Activity.RESULT_OK, null);
        }
    }

    private void signIn(String user, String password) throws Exception {
        // The provider is told which user signs in at the browser step before that step begins.
        web.provider.signIn(web.server, user, password);
        ShareSensorsActivity share = openFromHeader();
        agreeToRationales(share);
        String page = web.browse(share, false);
        // A first sign-in asks the provider with prompt=consent.
        assertTrue(page, page.contains("prompt=consent"));
        // The token exchange finishes off the main thread, so the test waits until a sensor name
        // is stored.
        await(() -> settings.getSensorName().isPresent());
    }

    @Test
    public void signInFromTheHeaderStoresTheSessionAndCredentialsAndRegistersTheDevice() throws Exception {
        assertEquals("Not logged in", header(home()));

        signIn("bob", "pw:1");

        // getSensorName holds the user and getDisplayName the password that signIn was given.
        assertEquals("bob", settings.getSensorName().get());
        assertEquals("pw:1", settings.getDisplayName().get());
        assertTrue(settings.isAuthorized());
        // The server records exactly this app's device identifier for the signed-in user.
        assertEquals(Collections.singleton(app.getDeviceIdentifier()), web.devices.devices.get("bob"));
        assertEquals("Logged in as bob", header(home()));
    }

    @Test
    public void aDifferentUserIsAskedForAndRefusingSignsInTheStoredUserAgain() throws Exception {
        // Credentials of a different user are stored first, so the new sign-in meets an existing
        // account.
        settings.setNameAndId("anna", "old");
        web.provider.signIn(web.server, "bob", "pw");
        ShareSensorsActivity share = openAuthenticate();
        agreeToRationales(share);
        web.browse(share, false);

        // Other dialogs may be latest while waiting; the instanceof check yields null for them so
        // await keeps polling until the AlertDialog appears.
        AlertDialog clear = await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals(app.getString(R.string.user_account_clear_account_dialog_message), message(clear));
        // The negative button refuses to clear the stored account.
        clear.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // refused: the old user's data stays and the provider is asked to sign someone in again
        web.provider.signIn(web.server, "anna", "old");
        String again = web.browse(share, false);
        // The repeated request asks for a fresh login with prompt=login%20consent, the space
        // encoded as %20.
        assertTrue(again, again.contains("prompt=login%20consent"));
        await(() -> settings.isAuthorized());
        assertEquals("anna", settings.getSensorName().get());

        // signed out (as a logout leaves it), the old user's credentials still stored
        settings.setSensorInfo(new AuthState(settings.getSensorInfo().get().getAuthorizationServiceConfiguration()));
        settings.setNameAndId("anna", "old");
        web.provider.signIn(web.server, "bob", "pw");
        share = openAuthenticate();
        agreeToRationales(share);
        // Clearing the shadow's dialogs keeps await from returning the previous clear-account
        // dialog.
        ShadowDialog.reset();
        web.browse(share, false);
        clear = await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        // Agreeing to clear lets the new user replace the stored one.
        clear.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> settings.getSensorName().get().equals("bob"));
        assertTrue(settings.isAuthorized());
    }

    @Test
    public void aRefusedOrCancelledSignInShowsTheErrorAndStoresNothing() throws Exception {
        // Runs twice: with no browser user the provider refuses (access_denied), and with cancel
        // the flow is cancelled by the user.
        for (boolean cancel : new boolean[] {false, true}) {
            web.provider.browserUser = null;
            ShareSensorsActivity share = openAuthenticate();
            agreeToRationales(share);
            web.browse(share, cancel);
            // On either outcome the screen finishes after showing the error as a toast.
            await(share::isFinishing);
            assertEquals(cancel ? "User cancelled flow" : "access_denied", ShadowToast.getTextOfLatestToast());
            assertFalse(settings.isAuthorized());
            assertFalse(settings.getSensorName().isPresent());
        }
        // Neither run registered a device on the server.
        assertTrue(web.devices.devices.isEmpty());
    }

    @Test
    public void logoutFromTheHeaderEndsTheSessionAtTheProviderAndClearsIt() throws Exception {
        signIn("bob", "pw");
        // The checked flag is set so the logout can be seen to reset it.
        settings.setChecked(true);
        ShareSensorsActivity share = openFromHeader();
        // Signed in, the header opens the screen with the logout confirmation already showing.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.user_account_logout_account_dialog_message), message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String page = web.browse(share, false);
        // The browser step goes to the provider's logout endpoint with an id_token_hint and the
        // app's logout redirect URI, URI-encoded.
        assertTrue(page, page.contains("/auth/logout?") && page.contains("id_token_hint="));
        assertTrue(page, page.contains("post_logout_redirect_uri=" + android.net.Uri.encode(app.getString(R.string.auth_logout_redirect_uri))));
        await(() -> !settings.getSensorName().isPresent());
        assertFalse(settings.isAuthorized());
        // Logout ends the provider's browser session and the server's access tokens as well as the
        // local ones.
        assertNull(web.provider.browserUser);
        assertTrue(web.server.accounts.accessTokens.isEmpty());
        assertFalse(settings.isChecked());
        assertEquals("Not logged in", header(home()));
    }

    @Test
    public void aLapsedSessionIsLoggedOutFromTheHeaderAndCleared() throws Exception {
        signIn("bob", "pw");
        // lapsed: the refresh refused at the provider (as the token refresh stores it), the login still stored
        AuthState lapsed = settings.getSensorInfo().get();
        // Updating with no token response and INVALID_GRANT records a refused refresh on the
        // AuthState, while the stored login remains.
        lapsed.update((TokenResponse) null, AuthorizationException.TokenRequestErrors.INVALID_GRANT);
        settings.setSensorInfo(lapsed);
        // The header still opens the logout confirmation for the lapsed session; its positive
        // button clears the stored login.
        openFromHeader();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !settings.getSensorName().isPresent());
        assertEquals("Not logged in", header(home()));
    }

    @Test
    public void requestsCarryTheSignedInTokenAndAreRetriedOnceWithARefreshedOneAfterA401() throws Exception {
        signIn("bob", "pw");
        String token = settings.getSensorInfo().get().getAccessToken();
        AppComponent component = (AppComponent) app.generatedComponent();
        // A call through the users API from the generated component; its recorded request shows
        // the header the app adds.
        TestObserver<?> radar = component.usersApiProvider.get().getCurrentUser().test();
        await(radar::isTerminated);
        assertEquals("Bearer " + token, last(web.server.requests, 0).getHeader("Authorization"));

        // the server has ended the token: refused, refreshed with the refresh token, sent once more
        web.server.accounts.revoke("bob");
        // With the token revoked on the server, this call is first refused before the refresh.
        TestObserver<?> sync = app.apiFactory.create(TpmsProfileApi.class).fetchProfiles(null, null, null, null, null, null).test();
        await(sync::isTerminated);
        String refreshed = settings.getSensorInfo().get().getAccessToken();
        assertNotEquals(token, refreshed);
        // The last three requests are the call with the old token, the refresh_token grant, and
        // the call again with the new token.
        assertEquals("Bearer " + token, last(web.server.requests, 2).getHeader("Authorization"));
        assertTrue(last(web.server.requests, 1).getBody().readUtf8().contains("grant_type=refresh_token"));
        assertEquals("Bearer " + refreshed, last(web.server.requests, 0).getHeader("Authorization"));
        // The retried call reaches the endpoint and ends with 404 from the test server, not with
        // 401.
        assertEquals(404, ((retrofit2.HttpException) sync.errors().get(0)).code());

        // a refused refresh: one retry at most, then the 401 stands
        web.server.accounts.revoke("bob");
        // With the token revoked and the server's passwords cleared, the refresh cannot succeed.
        web.server.accounts.passwords.clear();
        int before = web.server.requests.size();
        TestObserver<?> refused = app.apiFactory.create(TpmsProfileApi.class).fetchProfiles(null, null, null, null, null, null).test();
        await(refused::isTerminated);
        assertEquals(401, ((retrofit2.HttpException) refused.errors().get(0)).code());
        // Exactly two requests reach the server for the refused case, so the call is not retried
        // again and ends with 401.
        assertEquals(2, web.server.requests.size() - before);
    }

    private static String message(AlertDialog dialog) {
        // Reads the text of the platform's standard message view inside the alert dialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * back 0 is the newest request; with ten recorded, back 2 gives index 10 - 1 - 2 = 7.
     */
    private static RecordedRequest last(List<RecordedRequest> requests, int back) {
        return requests.get(requests.size() - 1 - back);
    }
}
