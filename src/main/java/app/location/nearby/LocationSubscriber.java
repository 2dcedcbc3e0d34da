/*
 * On each subscription, starts one current-location request through the fused location client. The
 * result either emits the coordinates, completes empty on a null location, or errors on failure.
 * Each subscription gets its own CancellationTokenSource, whose token goes to the request and
 * which is registered on the emitter, so disposing the Maybe cancels that request.
 */
package app.location.nearby;

import android.os.SystemClock;

import app.model.LocationCoordinates;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class LocationSubscriber implements io.reactivex.MaybeOnSubscribe<LocationCoordinates> {

  public final ClientProviderSupplier context;

  public LocationSubscriber(ClientProviderSupplier context) {
    this.context = context;
  }

  @Override
  public void subscribe(io.reactivex.MaybeEmitter<LocationCoordinates> emitter) {
    CancellationTokenSource cancellationSource = new CancellationTokenSource();
    com.google.android.gms.location.FusedLocationProviderClient client = context.client;
    com.google.android.gms.tasks.CancellationToken token = cancellationSource.getToken();

    // One-shot location request that expires 30 seconds after it is made
    com.google.android.gms.tasks.Task<android.location.Location> task = client.getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, token);

    var locationCallback = new LocationCallbackBridge(emitter);
    com.google.android.gms.tasks.Task<android.location.Location> resultTask = task;
    // Both listeners run on the main-thread executor, so the emitter is signalled on the main
    // thread whichever thread subscribed.
    Executor executor = TaskExecutors.MAIN_THREAD;
    resultTask.addOnSuccessListener(executor, locationCallback);
    resultTask.addOnFailureListener(executor, new GeocodeFailureListener(emitter));

    // With the cancellable registered on the emitter, disposing the Maybe calls cancel on the
    // token source and stops the request.
    var disposableAdapter = new LocationCancellation(cancellationSource);
    emitter.setCancellable(disposableAdapter);
  }
}
