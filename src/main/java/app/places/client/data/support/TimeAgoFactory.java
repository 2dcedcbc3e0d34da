package app.places.client.data.support;

import j$.time.Instant;
import j$.util.function.Function;

import org.ocpsoft.prettytime.PrettyTime;

public final class TimeAgoFactory implements m.a.a_2 {

	/**
	 * Each call builds a new PrettyTime, so the returned functions never share a formatter.
	 */
	public static Function<Instant, String> create() {
		final PrettyTime prettyTime = new PrettyTime();
		return new TimeAgoFunction(prettyTime);
	}
}
