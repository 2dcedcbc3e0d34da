/*
 * Completion listener for a location settings task that, on a resolvable failure, starts the
 * offered resolution through the fragment's locationSettingsLauncher.
 */
package app.map.ui;

import android.content.IntentSender;

import de.galtario.supersense.radar.ui.map.MapFragment;

public final class MapResolutionListener implements com.google.android.gms.tasks.OnCompleteListener {
  public final MapFragment fragment;
  @Override
  public final void onComplete(com.google.android.gms.tasks.Task resolutionTask){
    // A successful task, or a failure with any other exception, is ignored.
    if (!resolutionTask.isSuccessful() && resolutionTask.getException() instanceof com.google.android.gms.common.api.ResolvableApiException) {
      com.google.android.gms.common.api.ResolvableApiException locationException = (com.google.android.gms.common.api.ResolvableApiException) resolutionTask.getException();
      // Any status code other than the one case below falls through the switch with no action.
      switch (locationException.getStatusCode()) {
        // resolution required
        case 6:
          IntentSender intentSender = locationException.getResolution().getIntentSender();
          // Launches with null options; the outcome goes to whatever callback the fragment
          // registered with this launcher.
          this.fragment.locationSettingsLauncher.launch(new androidx.activity.result.IntentSenderRequest.Builder(intentSender).build()
              , null);
          break;
      }
    }
  }

  public MapResolutionListener(MapFragment fragment) {
    this.fragment = fragment;
  }
}
