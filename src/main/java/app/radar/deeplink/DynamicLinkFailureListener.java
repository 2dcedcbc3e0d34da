/*
 * Stateless failure callback for dynamic link lookups that logs the exception through Timber.
 * Because it holds no state, one shared INSTANCE can be reused.
 */
package app.radar.deeplink;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

public final class DynamicLinkFailureListener implements OnFailureListener {
    public static final DynamicLinkFailureListener INSTANCE = new DynamicLinkFailureListener();

    @Override
    public final void onFailure(Exception it) {
        Timber.e(it, "Failed to resolve a dynamic link");
    }
}
