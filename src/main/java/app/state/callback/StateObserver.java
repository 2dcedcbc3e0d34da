package app.state.callback;

/**
 * Exposes an integer state that can be read directly or observed through added and removed
 * callbacks.
 */
public interface StateObserver {

  void addListener(StateCallback callback);

  void removeListener(StateCallback callback);

  int getState();

  interface StateCallback {
    void onStateChanged(int state);
  }
}
