package app.main.core.radar.ui;

import android.app.Activity;

import app.radar.deeplink.RadarUtils;

/**
 * The name the report screen calls RadarUtils' orientation lock by.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Same as RadarUtils.lockOrientation.
     */
    public static void lockOrientation(Activity activity) {
        RadarUtils.lockOrientation(activity);
    }
}
