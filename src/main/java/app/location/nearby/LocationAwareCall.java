/*
 * Deferred check run on each subscription. If the preferences report enabled, it yields the
 * current user converted by itemCache; otherwise it yields an empty Maybe, so nothing is emitted
 * when the feature is off.
 */
package app.location.nearby;

import java.util.concurrent.Callable;

public final class LocationAwareCall implements Callable<io.reactivex.Maybe<?>> {

  public final OptionsObservableSupplier source;

  public LocationAwareCall(OptionsObservableSupplier source) {
    this.source = source;
  }

  @Override
  public io.reactivex.Maybe<?> call() {
    return source.preferences.isEnabled()
      ? source.dataSource.getCurrentUser().map(source.itemCache::convert)
      : io.reactivex.Maybe.empty();
  }
}
