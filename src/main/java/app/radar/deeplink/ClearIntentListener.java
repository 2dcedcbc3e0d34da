/*
 * Replaces the radar activity's intent with an empty Intent once a pending dynamic link lookup
 * finishes successfully with a non-null result; failed or empty lookups leave the intent as it is.
 */
package app.radar.deeplink;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import de.galtario.supersense.radar.ui.RadarActivity;

public final class ClearIntentListener implements OnCompleteListener<PendingDynamicLinkData> {
    public final RadarActivity activity;

    public ClearIntentListener(RadarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<PendingDynamicLinkData> it) {
        Activity activity = this.activity;
        // isSuccessful is checked first because getResult on a failed Task throws instead of
        // returning null.
        if (it.isSuccessful() && it.getResult() != null) {
            activity.setIntent(new Intent());
        }
    }
}
