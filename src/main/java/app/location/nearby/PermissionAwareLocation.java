/*
 * Decides on each subscription whether to ask for the device location. Without fine or coarse
 * location permission it returns an empty Maybe; otherwise it returns a Maybe driven by
 * LocationSubscriber.
 */
package app.location.nearby;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import app.util.PermissionUtils;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;

public final class PermissionAwareLocation implements Callable<Maybe<?>> {

  public final ClientProviderSupplier context;

  public PermissionAwareLocation(ClientProviderSupplier context) {
    this.context = context;
  }

  @Override
  public Maybe<?> call() {
    // Either permission is enough, so a coarse-only grant still starts a request.
    if (!PermissionUtils.hasAny(
      context.appContext, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)) {
      return Maybe.empty();
    }

    return Maybe.create(new LocationSubscriber(context));
  }
}
