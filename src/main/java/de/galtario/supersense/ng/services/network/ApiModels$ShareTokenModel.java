/*
 * Holds a share token as read from JSON: id, name, token, an optional password, creation time,
 * lifetime, web URL, and the shared tanks and TPMS sensors as collections of untyped maps. The
 * constructor rejects null id, token and webUrl, and the other fields may be null. The builder has
 * only a fixed toString.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.google.common.base.Joiner;
import com.squareup.moshi.Json;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

@Keep
public class ApiModels$ShareTokenModel {
public static ShareTokenModelBuilder builder () { return new ShareTokenModelBuilder(); }

	private static final Collection<String>AllFields = Arrays.asList ("id", "name", "token", "password", "created_at", "expires_in", "url", "tanks", "tpms-sensors");
	/**
	 * Joined once at class load into
	 * "id,name,token,password,created_at,expires_in,url,tanks,tpms-sensors"; the last key has a
	 * hyphen where the others use underscores.
	 */
	public static final String ExpandedFields = Joiner.on (',').join (AllFields);
	public static final String DefaultSort = "-created_at";
	/**
	 * Public long constant of 0; timeToLive is an int, so comparing the two widens the int to
	 * long.
	 */
	public static final long EXPIRES_NEVER = 0;
	
	@Json (name = "id")
	private final String id;
	@Json (name = "name")
	private final String name;
	@Json (name = "token")
	private final String token;
	@Json (name = "password")
	private final String password;
    @Json (name = "created_at")
	private final long createdAt;
    @Json (name = "expires_in")
	private final int timeToLive;
    @Json (name = "url")
	private final String webUrl;
	/**
	 * Each tank or sensor is a map from JSON key to value. Moshi reads untyped JSON numbers as
	 * Double, so numeric entries come back as Double.
	 */
	@Json (name = "tanks")
	private final Collection<Map<String,Object>> tanks;
   @Json (name = "tpms-sensors")
	private final Collection<Map<String,Object>> tpmsSensors;
	
	
	public long getCreatedAt () { return this.createdAt; }
	public String getId () { return this.id; }
	public String getName () { return this.name; }
	public String getPassword () { return this.password; }
	public Collection<Map<String,Object>> getTanks () { return this.tanks; }
	public int getTimeToLive () { return this.timeToLive; }
	public String getToken () { return this.token; }
	public Collection<Map<String,Object>> getTpmsSensors () { return this.tpmsSensors; }
	public String getWebUrl () { return this.webUrl; }
	/**
	 * createdAt (a long) and timeToLive (an int) come after password. A null id, token or webUrl
	 * throws NullPointerException, checked in that order.
	 */
	public ApiModels$ShareTokenModel (String id, String name, String token, String password, long createdAt, int timeToLive, String webUrl, Collection<Map<String,Object>> tanks, Collection<Map<String,Object>> tpmsSensors) {
		
		super ();
		if (id == null) {throw new NullPointerException ("id is marked non-null but is null");}
		if (token == null) {throw new NullPointerException ("token is marked non-null but is null");}
		if (webUrl == null) {throw new NullPointerException ("webUrl is marked non-null but is null");}
		this.id = id;
		this.name = name;
		this.token = token;
		this.password = password;
		this.createdAt = createdAt;
		this.timeToLive = timeToLive;
		this.webUrl = webUrl;
		this.tanks = tanks;
		this.tpmsSensors = tpmsSensors;
	}
	
	public static class ShareTokenModelBuilder {
		
		@Override public String toString() {
			return "ApiModels.ShareTokenModel.ShareTokenModelBuilder(id=null, name=null, token=null, password=null, createdAt=0, timeToLive=0, webUrl=null, tanks=null, tpmsSensors=null)";
		}
	}
}
