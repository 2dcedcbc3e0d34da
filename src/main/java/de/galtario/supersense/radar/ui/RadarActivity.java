package de.galtario.supersense.radar.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavController;

import app.utils.AppUtils;
import app.radar.deeplink.ClearIntentListener;
import app.radar.deeplink.ComponentActivityBase;
import app.radar.deeplink.DeepLinkSuccessListener;
import app.radar.deeplink.DynamicLinkFailureListener;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import de.galtario.digicamper.R;

import java.util.Objects;

/**
 * The radar: the map of places and the screens around it.
 */
public class RadarActivity extends ComponentActivityBase {

    /**
     * Gives out what the radar's screens need from the application component.
     */
    public interface ComponentProvider {
    }

    /**
     * The web address that links to places start with.
     */
    public interface LinkEntryPoint {
        Uri radarLink();
    }

    /**
     * Whether the link points into the radar: same scheme, host and path as the radar's address
     * (the query, e.g. placeID, is not compared).
     */
    public static boolean matchesLink(Uri link, Uri radarLink) {
        if (link == null || radarLink == null) {
            return false;
        }
        return Objects.equals(link.getScheme(), radarLink.getScheme())
                && Objects.equals(link.getHost(), radarLink.getHost())
                && Objects.equals(trimSlash(link.getPath()), trimSlash(radarLink.getPath()));
    }

    private static String trimSlash(String path) {
        return path == null ? "" : path.replaceAll("/+$", "");
    }

    /**
     * Whether the intent that started the app is a radar link, which the radar opens.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        return intent != null && Intent.ACTION_VIEW.equals(intent.getAction())
                && matchesLink(intent.getData(), AppUtils.getComponent(context.getApplicationContext(), LinkEntryPoint.class).radarLink());
    }

    /**
     * Shows the map (the navigation graph's start) under the toolbar, then resolves the link that
     * started the radar, if any, and opens its place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar);
        setSupportActionBar(findViewById(R.id.toolbar));
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new DeepLinkSuccessListener(this))
                .addOnFailureListener(this, DynamicLinkFailureListener.INSTANCE)
                .addOnCompleteListener(this, new ClearIntentListener(this));
    }

    /** The map's up button leaves the radar when the map does not use it (to collapse its sheet). */
    @Override
    public boolean onSupportNavigateUp() {
        if (!getNavController().navigateUp()) {
            finish();
        }
        return true;
    }

    public NavController getNavController() {
        return androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment);
    }
}
