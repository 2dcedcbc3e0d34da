package app.auth.login;

import java.io.IOException;
import java.util.Objects;

import s.c0;
import s.g0;

public final class DeviceIdInterceptor implements s.w_2 {
	public final String deviceId;

	public DeviceIdInterceptor(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Every request going through this chain is copied and gets the X-Device-Id header before it
	 * continues.
	 */
	@Override public g0 a(s.w_2.a_2 chain) throws IOException {
		final var call = (s.n0.h.f_2) chain;
		final var original = call.e_4;
		Objects.requireNonNull(original);
		final var builder = new c0.a_2(original);
		// The id given at construction is sent unchanged; the copy of the original request carries
		// it.
		builder.b("X-Device-Id", deviceId);
		return call.b(builder.a(), call.b, call.c);
	}
}
