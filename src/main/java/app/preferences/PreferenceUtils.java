package app.preferences;

import android.content.Context;

import app.radar.deeplink.RadarUtils;

/**
 * The default shared preferences, under the names the settings store calls; each method is
 * RadarUtils' of the same name.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return RadarUtils.getBooleanPref(context, key, defaultValue);
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        return RadarUtils.getIntPref(context, key, defaultValue);
    }

    public static void putIntPref(Context context, String key, int value) {
        RadarUtils.putIntPref(context, key, value);
    }
}
