/*
 * Error body holding a message, a status and an error code, read from the JSON keys message,
 * status and code.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

@Keep
public class ApiModels$ErrorResponse {
	@Json (name = "message")
	private final String errorMessage;
	@Json (name = "status")
	private final int statusCode;
	@Json (name = "code")
	private final int errorCode;
	
	public String getErrorMessage () { return this.errorMessage; }
	public int getErrorCode () { return this.errorCode; }
	public int getStatusCode () { return this.statusCode; }
	
	/**
	 * The argument order puts errorCode before statusCode, unlike the field order; a null message
	 * throws NullPointerException.
	 */
	public ApiModels$ErrorResponse (String errorMessage, int errorCode, int statusCode) {
		
		super ();
		if (errorMessage == null) {throw new NullPointerException ("errorMessage is marked non-null but is null");}
		this.errorMessage = errorMessage;
		this.errorCode = errorCode;
		this.statusCode = statusCode;
	}
}
