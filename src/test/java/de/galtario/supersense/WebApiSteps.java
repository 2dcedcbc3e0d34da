package de.galtario.supersense;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import app.radar.data.RadarApiConfig;

import de.galtario.digicamper.R;

import java.util.function.Supplier;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import webapi.DeviceRegistration;
import webapi.RadarCatalog;
import webapi.RadarComments;
import webapi.RadarLive;
import webapi.RadarPlaces;
import webapi.SignInProvider;
import webapi.WebApiServer;

/**
 * The web API stand-in (stubs/webapi) for the app's server addresses, and the browser's part of the
 * sign-in, which Robolectric has none for: it opens the page that the app starts in the browser at
 * the stand-in and hands the redirect to AppAuth's redirect activity.
 */
public final class WebApiSteps {

    public final WebApiServer server;
    public final SignInProvider provider = new SignInProvider();
    public final DeviceRegistration devices = new DeviceRegistration();
    // the radar's web API
    public final RadarCatalog catalog = new RadarCatalog();
    public final RadarPlaces places = new RadarPlaces(catalog);
    public final RadarComments comments = new RadarComments(places);
    public final RadarLive live = new RadarLive();

    private WebApiSteps(WebApiServer server) {
        this.server = server;
        server.endpoints.add(provider);
        server.endpoints.add(devices);
        server.endpoints.add(catalog);
        server.endpoints.add(comments);
        server.endpoints.add(places);
        server.endpoints.add(live);
    }

    /** Starts the stand-in for the hosts of the app's server addresses and installs a browser. */
    public static WebApiSteps start(App app) throws Exception {
        String[] hosts = {
                Uri.parse(app.getString(R.string.auth_discovery_uri)).getHost(),
                Uri.parse(app.getString(R.string.sensor_sharing_api_url)).getHost(),
                RadarApiConfig.baseUrl().host()};
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.signatures = new Signature[] {new Signature("00")};
        ComponentName page = new ComponentName(browser.packageName, "Browser");
        shadowOf(app.getPackageManager()).installPackage(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(page);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(page, web);
        return new WebApiSteps(WebApiServer.start(hosts));
    }

    /** Runs the main looper until the probe gives a value (the app's requests run on other threads). */
    public static <T> T await(Supplier<T> probe) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            T value = probe.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        fail("timed out");
        return null;
    }

    /**
     * The browser's part: waits for the sign-in step that the host activity starts, opens its page
     * at the stand-in and hands the page's redirect back (cancelled instead: the user left the
     * browser). Returns the page's address.
     */
    public String browse(Activity host, boolean cancel) throws Exception {
        ShadowActivity shadow = shadowOf(host);
        ShadowActivity.IntentForResult step = await(() -> {
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            // (the list also holds the redirect activity's plain starts, without a request code)
            return next != null && next.requestCode >= 0
                    && next.intent.getComponent().getClassName().equals(AuthorizationManagementActivity.class.getName()) ? next : null;
        });
        ActivityController<AuthorizationManagementActivity> management =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, step.intent).setup();
        Intent page = shadowOf(management.get()).getNextStartedActivity();
        assertNotNull(page);
        management.pause().stop();
        if (!cancel) {
            String redirect = server.browse(page.getDataString());
            Activity receiver = Robolectric.buildActivity(RedirectUriReceiverActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create().get();
            management.newIntent(shadowOf(receiver).getNextStartedActivity());
        }
        management.restart().start().resume();
        shadow.receiveResult(step.intent, shadowOf(management.get()).getResultCode(), shadowOf(management.get()).getResultIntent());
        ShadowLooper.idleMainLooper();
        return page.getDataString();
    }

    /**
     * Signs the user in from the home screen's drawer header (the steps that SignInTest checks):
     * the two rationales are agreed to and the browser's part is done.
     */
    public void signIn(App app, String user, String password) throws Exception {
        provider.signIn(server, user, password);
        Activity home = Robolectric.buildActivity(de.galtario.supersense.activity.OverviewActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        home.findViewById(R.id.nav_header_login_action).performClick();
        Activity share = Robolectric.buildActivity(de.galtario.supersense.ng.ui.sharing.ShareSensorsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        for (int rationale = 0; rationale < 2; rationale++) {
            shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        }
        browse(share, false);
        await(() -> app.settings.isAuthorized() && app.credentialsStore.getSensorName().isPresent());
    }

    public void shutdown() throws Exception {
        server.stop();
    }
}
