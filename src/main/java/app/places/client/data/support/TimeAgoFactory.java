/*
 * Provider that builds a new relative-time formatter on each call, each wrapping its own
 * PrettyTime instance; get returns it untyped as Object.
 */
package app.places.client.data.support;

import java.time.Instant;
import java.util.function.Function;

import org.ocpsoft.prettytime.PrettyTime;

public final class TimeAgoFactory implements javax.inject.Provider {

	public static Function<Instant, String> create() {
		final PrettyTime prettyTime = new PrettyTime();
		return new TimeAgoFunction(prettyTime);
	}

	@Override
	public Object get() {
		return create();
	}
}
