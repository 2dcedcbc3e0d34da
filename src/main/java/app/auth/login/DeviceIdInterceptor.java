/*
 * OkHttp interceptor that sets an X-Device-Id header, holding the constructor's device id, on each
 * request before passing it down the chain.
 */
package app.auth.login;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Request;
import okhttp3.Response;

public final class DeviceIdInterceptor implements okhttp3.Interceptor {
	public final String deviceId;

	public DeviceIdInterceptor(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override public Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
		final var call = chain;
		final var original = call.request();
		Objects.requireNonNull(original);
		final var builder = original.newBuilder();
		// header() replaces any existing X-Device-Id value rather than adding a second one.
		builder.header("X-Device-Id", deviceId);
		return call.proceed(builder.build());
	}
}
