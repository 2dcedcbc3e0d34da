/*
 * Formats an instant as relative text such as 5 minutes ago, using the held PrettyTime.
 */
package app.places.client.data.support;

import java.time.Instant;
import java.util.Date;
import java.util.function.Function;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Formats an instant relative to the current moment.
 */
public final class TimeAgoFunction implements Function<Instant, String> {

	public final PrettyTime prettyTime;

	@Override
	public final String apply(final Instant instant) {
		// The reference is reset to the current moment on every call, so one instance stays
		// correct as time passes.
		prettyTime.setReference(Date.from(Instant.now()));
		return prettyTime.format(prettyTime.approximateDuration(instant != null ? Date.from(instant) : null));
	}

	public TimeAgoFunction(final PrettyTime prettyTime) {
		this.prettyTime = prettyTime;
	}
}
