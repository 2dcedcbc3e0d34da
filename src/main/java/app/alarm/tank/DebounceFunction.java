/*
 * Wraps each grouped stream so it emits an item only after 500 ms pass without a newer one in that
 * group, which leaves the last value of each burst.
 */
package app.alarm.tank;

import java.util.concurrent.TimeUnit;

public final class DebounceFunction implements io.reactivex.functions.Function {
	public static final DebounceFunction INSTANCE = new DebounceFunction();

	public DebounceFunction() {
		super();
	}

	@Override
	public final Object apply(final Object list) {
		return ((io.reactivex.observables.GroupedObservable) list).debounce(500L, TimeUnit.MILLISECONDS);
	}
}
