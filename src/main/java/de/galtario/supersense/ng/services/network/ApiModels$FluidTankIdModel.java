/*
 * Wraps a single fluid tank id under the JSON key id.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

@Keep
public class ApiModels$FluidTankIdModel {
	public static FluidTankIdModelBuilder builder () { return new FluidTankIdModelBuilder(); }

	@Json (name = "id")
	private final String id;
	
	public String getId() { return this.id; }
	
	/**
	 * Has no fields, so toString returns fixed text reporting id=null.
	 */
	public static class FluidTankIdModelBuilder {
		
		@Override public String toString() {
			return "ApiModels.FluidTankIdModel.FluidTankIdModelBuilder(id=null)";
		}
	}
	/**
	 * Rejects a null id with NullPointerException; any non-null string, even an empty one, is
	 * kept.
	 */
	public ApiModels$FluidTankIdModel (String id) {
		
		super ();
		if (id == null) {throw new NullPointerException ("id is marked non-null but is null");}
		this.id = id;
	}
}
