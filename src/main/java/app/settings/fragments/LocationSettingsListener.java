/*
 * Completion callback of a location settings task from Google Play services for the radar
 * settings. When the task failed with a ResolvableApiException whose status code is 6, the
 * status's resolution is wrapped in an IntentSenderRequest and launched through the fragment's
 * locationSettingsLauncher. Success and every other failure do nothing.
 */
package app.settings.fragments;

import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class LocationSettingsListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final RadarSettingsFragment fragment;

    public LocationSettingsListener(RadarSettingsFragment radarSettingsFragment) {
        this.fragment = radarSettingsFragment;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        RadarSettingsFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // getException is cast only after the instanceof check, so other exception types fall
        // through without a cast.
        if (!task.isSuccessful() && (task.getException() instanceof com.google.android.gms.common.api.ResolvableApiException)) {
            Status status = ((com.google.android.gms.common.api.ResolvableApiException) task.getException()).getStatus();
            if (status.getStatusCode() == 6) {
                IntentSender intentSender = status.getResolution().getIntentSender();
                androidx.activity.result.IntentSenderRequest request = new androidx.activity.result.IntentSenderRequest.Builder(intentSender).build();
                // The outcome goes to the callback registered with this launcher; null means no
                // launch options.
                fragment.locationSettingsLauncher.launch(request, null);
            }
        }
    }
}
