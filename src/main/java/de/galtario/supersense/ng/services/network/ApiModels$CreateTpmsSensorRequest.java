/*
 * Request body pairing a device id with a profile id for creating a TPMS sensor; both values are
 * required and fixed at construction.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

import lombok.NonNull;

@Keep
public class ApiModels$CreateTpmsSensorRequest {
	public static CreateTpmsSensorRequestBuilder builder () { return new CreateTpmsSensorRequestBuilder(); }

	@Json (name = "device_id")
	@NonNull private final String deviceId;
	@Json (name = "profile_id")
	@NonNull private final String profileId;
	
	@NonNull public String getDeviceId() { return this.deviceId; }
	@NonNull public String getProfileId() { return this.profileId; }
	
	/**
	 * Holds the two ids as public fields, with a toString that reports both.
	 */
	public static class CreateTpmsSensorRequestBuilder {
		
		public String  deviceId;
		public String  profileId;
		
		@Override public String toString() {
			return "ApiModels.CreateTpmsSensorRequest.CreateTpmsSensorRequestBuilder(deviceId=" + this.deviceId + ", profileId=" + this.profileId + ")";
		}
	}
	/**
	 * Throws NullPointerException with the parameter's name in its message when either id is null;
	 * deviceId is checked first, so when both are null the message names deviceId.
	 */
	public ApiModels$CreateTpmsSensorRequest (@NonNull String deviceId, @NonNull String profileId) {
		
		super ();
		if (deviceId == null) {throw new NullPointerException ("deviceId is marked non-null but is null");}
		if (profileId == null) {throw new NullPointerException ("profileId is marked non-null but is null");}
		this.deviceId = deviceId;
		this.profileId = profileId;
	}
}
