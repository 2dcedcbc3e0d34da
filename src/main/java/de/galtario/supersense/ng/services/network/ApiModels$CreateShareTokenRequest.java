/*
 * Request body for creating a share token: a name, a password, a lifetime sent under expires_in,
 * and the ids of the tanks and TPMS sensors to share. Fields are final and set by the private
 * constructor, which outside callers reach through the six-argument public one. The builder only
 * holds public values and a toString.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

import java.util.Collection;

@Keep
public class ApiModels$CreateShareTokenRequest {
	/**
	 * Returns a new builder whose strings and collections start as null and whose timeToLive
	 * starts at 0.
	 */
	public static CreateShareTokenRequestBuilder builder () { return new CreateShareTokenRequestBuilder(); }

	@Json (name = "name")
	private final String name;
	@Json (name = "password")
	private final String password;
	/**
	 * Both id collections are stored by reference, not copied, so later changes the caller makes
	 * to them show through the getters and the JSON.
	 */
	@Json (name = "tanks")
	private final Collection<String> tankIds;
	@Json (name = "expires_in")
	private final int timeToLive;
	@Json (name = "tpmsSensors")
	private final Collection<String> tpmsIds;
	
	/**
	 * Argument order is name, timeToLive, password, then the two collections, which differs from
	 * the field order.
	 */
	private ApiModels$CreateShareTokenRequest (String name, int timeToLive, String password, Collection<String> tankIds, Collection<String> tpmsIds) {
		this.name = name;
		this.timeToLive = timeToLive;
		this.password = password;
		this.tankIds = tankIds;
		this.tpmsIds = tpmsIds;
	}
	
	/** The private constructor for callers from other packages (the last argument, a default-argument marker, is unused). */
	public ApiModels$CreateShareTokenRequest (String name, int timeToLive, String password, Collection<String> tankIds, Collection<String> tpmsIds, Object marker) {
		this(name, timeToLive, password, tankIds, tpmsIds);
	}

	public String getName() { return this.name; }
	public String getPassword() { return this.password; }
	public Collection<String> getTankIds() { return this.tankIds; }
	public int getTimeToLive() { return this.timeToLive; }
	public Collection<String> getTpmsIds() { return this.tpmsIds; }
	
	public static class CreateShareTokenRequestBuilder {
		
		public String  name;
		public String  password;
		public Collection<String>  tankIds;
		public int  timeToLive;
		public Collection<String>  tpmsIds;
		
		/**
		 * Lists the builder fields in constructor order, under their Java names rather than the
		 * JSON keys.
		 */
		@Override public String toString() {
			return "ApiModels.CreateShareTokenRequest.CreateShareTokenRequestBuilder(name=" + this.name + ", timeToLive=" + this.timeToLive + ", password=" + this.password + ", tankIds=" + this.tankIds + ", tpmsIds=" + this.tpmsIds + ")";
		}
	}
}
