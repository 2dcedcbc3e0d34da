package app.scope;

import dagger.Lazy;

import javax.inject.Provider;

/** An implementation of {@link Provider} which caches the value returned by a delegate. */
public final class ScopedProvider<T> implements Provider<T>, Lazy<T> {
  /**
   * Sentinel for "nothing cached", so a provider returning null still counts as cached.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> provider;
  public volatile Object cachedValue = UNINITIALIZED;

  public ScopedProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @Override
  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  public T get() {
    Object result = cachedValue;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = cachedValue;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // cachedValue is read again here: if provider.get() re-entered this provider and cached
          // a different value, that conflict throws.
          checkResult(cachedValue, result);
          cachedValue = result;
          // provider set to null to indicate the result is ready, so this.provider
          // can be garbage collected
          provider = null;
        }
      }
    }
    return (T) result;
  }

  /** Returns a {@link ScopedProvider} that wraps the given provider. */
  public static <P extends Provider<T>, T> Provider<T> wrapScoped(P provider) {
    // Providers that are already scoped are returned as is, so they are never cached twice.
    if (provider instanceof ScopedProvider) {
      return provider;
    }
    ScopedProvider<T> scopedProvider = new ScopedProvider<T>(provider);
    return scopedProvider;
  }

  public static Object checkResult(Object oldValue, Object newValue) {
    if (oldValue != UNINITIALIZED && oldValue != newValue) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + oldValue
              + " & "
              + newValue
              + ". This is likely "
              + "due to a circular dependency.");
    }
    return newValue;
  }
}
