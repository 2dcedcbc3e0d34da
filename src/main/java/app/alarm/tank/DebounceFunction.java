package app.alarm.tank;

import java.util.concurrent.TimeUnit;

public final class DebounceFunction implements k.a.i0.f_2 {
	public static final DebounceFunction INSTANCE = new DebounceFunction();

	public DebounceFunction() {
		super();
	}

	/**
	 * Passes each stream through H with 500 milliseconds. The class holds no state, so the single
	 * INSTANCE can be shared.
	 */
	@Override
	public final Object apply(final Object list) {
		return ((k.a.k0.b_2) list).H(500L, TimeUnit.MILLISECONDS);
	}
}
