/*
 * User info holding a credentials string and a verified flag, under the JSON keys credentials and
 * verified.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

@Keep
public class ApiModels$OAuthUserInfo {
	@Json (name = "verified")
    private final boolean isAccountVerified;
	@Json(name = "credentials")
	private final String credentials;
	
	public String getCredentials () { return  this.credentials; }
	public boolean isAccountVerified () { return isAccountVerified; }
	
	/**
	 * Throws NullPointerException for null credentials; the argument order puts credentials first,
	 * unlike the field order.
	 */
	public ApiModels$OAuthUserInfo (String credentials, boolean isAccountVerified) {
		
		super ();
		if (credentials == null) {throw new NullPointerException ("credentials is marked non-null but is null");}
		this.credentials = credentials;
		this.isAccountVerified = isAccountVerified;
	}
}
