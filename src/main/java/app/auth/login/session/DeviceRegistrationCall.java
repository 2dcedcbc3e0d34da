/*
 * Deferred device registration. It requires an AuthState that exists, is authorized and has an
 * access token. It then calls the auth API with the device name and a Bearer header, and maps the
 * response to a Completable.
 */
package app.auth.login.session;

import de.galtario.supersense.ng.services.network.ISupersenseAuthApiV2;

import java.util.Objects;
import java.util.concurrent.Callable;

import com.google.common.base.Preconditions;

public final class DeviceRegistrationCall implements Callable {
	public final SessionManager owner;
	public final String deviceName;

	public DeviceRegistrationCall(SessionManager owner, String deviceName) {
		this.owner = owner;
		this.deviceName = deviceName;
	}

	@Override public final Object call() {
		final BaseAuthSession owner = this.owner;
		final var deviceName = this.deviceName;
		// These checks throw inside Completable.defer, so a missing or unauthorized state becomes
		// a stream error and no request is sent.
		Objects.requireNonNull(owner.authState);
		Preconditions.checkArgument(owner.authState.isAuthorized());
		Preconditions.checkArgument(owner.authState.getAccessToken() != null);
		var authHeader = "Bearer " + owner.authState.getAccessToken();
		var callParams = ISupersenseAuthApiV2.RegisterDeviceRequest.of(deviceName, owner.authState.getAccessToken());
		return owner
			.authApi
			.registerDevice(callParams, authHeader)
			.flatMapCompletable(RegisterResponseMapper.INSTANCE);

	}
}
