/*
 * Wraps a single device id under the JSON key id.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

@Keep
public class ApiModels$DeviceIdModel {
	public static DeviceIdModelBuilder builder () { return new DeviceIdModelBuilder(); }

	@Json (name = "id")
	private final String id;
	
	public String getId() { return this.id; }
	
	/**
	 * Has no fields, so toString returns fixed text.
	 */
	public static class DeviceIdModelBuilder {
		
		@Override public String toString() {
			return "ApiModels.DeviceIdModel.DeviceIdModelBuilder(id=null)";
		}
	}
	/**
	 * Rejects a null id with NullPointerException; any non-null string, even an empty one, is
	 * kept.
	 */
	public ApiModels$DeviceIdModel (String id) {
		
		super ();
		if (id == null) {throw new NullPointerException ("id is marked non-null but is null");}
		this.id = id;
	}
}
