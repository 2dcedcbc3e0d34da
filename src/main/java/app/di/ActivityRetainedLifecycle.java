package app.di;

/** Lifecycle of the activity retained component; its callbacks run when that component is destroyed. */
public interface ActivityRetainedLifecycle {

  /**
   * Registered to be notified once the retained component is destroyed.
   */
  public interface Callback {
    void onActivityRetainedDestroyed();
  }

}
