package app.location.fixed;

import app.state.callback.StateObserver;

/**
 * State provider that always reports location services as enabled.
 */
public final class FixedLocationStateProvider implements StateObserver {
	@Override
	public int getState() {
		return 1;
	}

	/**
	 * The state never changes, so listeners are neither stored nor notified.
	 */
	@Override
	public void addListener(StateCallback callback) {
	}

	@Override
	public void removeListener(StateCallback callback) {
	}
}
