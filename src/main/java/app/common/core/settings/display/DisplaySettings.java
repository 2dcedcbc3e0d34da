package app.common.core.settings.display;

import android.content.Context;

/**
 * The display settings under the name the device screens read them.
 */
public final class DisplaySettings {

    public static boolean isKeepScreenOn(Context context) {
        return app.radar.deeplink.RadarUtils.isKeepScreenOn(context);
    }
}
