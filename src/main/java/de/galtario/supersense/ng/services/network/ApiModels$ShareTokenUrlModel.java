/*
 * Holds a share token's id and web URL under the JSON keys id and url.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.google.common.base.Joiner;
import com.squareup.moshi.Json;

import java.util.Arrays;
import java.util.Collection;

@Keep
public class ApiModels$ShareTokenUrlModel {
	public static ShareTokenUrlModelBuilder builder () { return new ShareTokenUrlModelBuilder(); }

	private static final Collection<String>AllFields = Arrays.asList ("id", "url");
	/**
	 * Joined once at class load into "id,url".
	 */
	public static final String ExpandedFields = Joiner.on (',').join (AllFields);
	/**
	 * Public long constant of 0, the same value the full share token model declares.
	 */
	public static final long EXPIRES_NEVER = 0;
	
	@Json (name = "id")
	private final String id;
	@Json (name = "url")
	private final String webUrl;
	
	public String getId () { return  this.id; }
	
	public String getWebUrl () { return  this.webUrl; }
	
	/**
	 * Has no fields, so toString returns fixed text.
	 */
	public static class ShareTokenUrlModelBuilder {
		
		@Override public String toString () {
			return "ApiModels.ShareTokenUrlModel.ShareTokenUrlModelBuilder(id=null, webUrl=null)";
		}
	}
	/**
	 * Both values are required; a null id is reported before a null webUrl.
	 */
	public ApiModels$ShareTokenUrlModel (String id, String webUrl) {
		
		super ();
		if (id == null) {throw new NullPointerException ("id is marked non-null but is null");}
		if (webUrl == null) {throw new NullPointerException ("webUrl is marked non-null but is null");}
		this.id = id;
		this.webUrl = webUrl;
	}
}
