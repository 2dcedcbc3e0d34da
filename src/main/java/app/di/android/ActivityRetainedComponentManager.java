package app.di.android;

import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityRetainedLifecycle;
import app.di.component.ViewModelComponent;
import app.di.core.GeneratedComponentManager;
import app.di.retained.ActivityRetainedComponent;
import app.utils.AppUtils;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Creates activity retained components and exposes a simple API to delegate the component creation.
 */
public final class ActivityRetainedComponentManager implements GeneratedComponentManager {

  /**
   * Entry point of the application component that hands out the builder of
   * {@link ActivityRetainedComponent}.
   */
  public interface ViewModelComponentProvider {

    ViewModelComponent viewModelComponentBuilder();
  }

  /** Entry point for accessing the {@link ActivityRetainedLifecycle}. */
  public interface ActivityRetainedLifecycleProvider {

    ActivityRetainedLifecycle activityRetainedLifecycle();
  }

  /** An implementation of {@link ActivityRetainedLifecycle} that can dispatch callback events. */
  public static final class ActivityRetainedLifecycleImpl implements ActivityRetainedLifecycle {

    public final Set<ActivityRetainedLifecycle.Callback> callbacks = new HashSet<>();

  }

  /** A ViewModel intended to be used only for holding a reference to the component. */
  public static final class ActivityRetainedViewModel extends ViewModel {

    /**
     * Held by the ViewModel, so it lives as long as the ViewModel and outlasts recreations of the
     * activity.
     */
    public final ActivityRetainedComponent component;

    public ActivityRetainedViewModel(ActivityRetainedComponent component) {
      this.component = component;
    }

    @Override
    public void onCleared() {
      ActivityRetainedLifecycleImpl lifecycle =
          (ActivityRetainedLifecycleImpl)
              AppUtils
                  .findComponent(component, ActivityRetainedLifecycleProvider.class)
                  .activityRetainedLifecycle();
      Objects.requireNonNull(lifecycle);
      // The main thread is looked up once and then reused from AppUtils.
      if (AppUtils.mainThread == null) {
        AppUtils.mainThread = Looper.getMainLooper().getThread();
      }
      // Callbacks are dispatched only on the main thread; any other thread throws before any
      // callback runs.
      if (Thread.currentThread() != AppUtils.mainThread) {
        throw new IllegalStateException("Must be called on the Main thread.");
      }

      for (ActivityRetainedLifecycle.Callback callback : lifecycle.callbacks) {
        callback.onActivityRetainedDestroyed();
      }
    }
  }

  public final ViewModelProvider viewModelProvider;

  /**
   * The component held by the retained ViewModel.
   */
  public volatile ActivityRetainedComponent activityRetainedComponent;

  /** the lock for synchronized access to the component. */
  public final Object lock = new Object();

  public ActivityRetainedComponentManager(ComponentActivity activity) {
    // The factory runs only when the store holds no ViewModel yet, so a recreated activity gets
    // the existing component back.
    ViewModelFactory factory = new ViewModelFactory(this, activity);

    viewModelProvider = new ViewModelProvider(
        activity.getViewModelStore(),
        factory);
  }

  @Override
  public Object generatedComponent() {
    // Double-checked locking around the ViewModel lookup; the volatile field makes the cached
    // component visible to other threads.
    if (activityRetainedComponent == null) {
      synchronized (lock) {
        if (activityRetainedComponent == null) {
          activityRetainedComponent =
              viewModelProvider.get(ActivityRetainedViewModel.class).component;
        }
      }
    }
    return activityRetainedComponent;
  }
}
