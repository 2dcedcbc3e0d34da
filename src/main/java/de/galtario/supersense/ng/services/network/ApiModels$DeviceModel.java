/*
 * Device record with id, name and address, plus the JSON field names joined for callers. equals
 * and hashCode use the same three fields, so equal devices hash alike.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.google.common.base.Joiner;
import com.squareup.moshi.Json;

import java.util.Arrays;
import java.util.Collection;

@Keep
public class ApiModels$DeviceModel {
	private static final Collection<String>AllFields = Arrays.asList ("id", "name", "address");
	/**
	 * Built once when the class loads, by joining the names with commas: "id,name,address".
	 */
	public static final String ExpandedFields = Joiner.on (',').join (AllFields);
	public static final String DefaultSort = null;
	
	@Json (name = "id")
	private final String  id;
    @Json (name = "name")
    private final String  name;
    @Json (name = "address")
    private final String  address;
  
	public String getAddress () { return  this.address; }
	public String getId () { return  this.id; }
	public String getName () { return  this.name; }
	/**
	 * Two null values of a field count as equal, and a null against a non-null is unequal. equals
	 * also fails unless other.canEqual(this) holds, which a subclass can override to keep equality
	 * symmetric.
	 */
	@Override public boolean equals (final Object o) {
		if(o == this) return true;
		if(!(o instanceof ApiModels$DeviceModel)) return false;
		final ApiModels$DeviceModel other = (ApiModels$DeviceModel)o;
		if(!other.canEqual(this)) return false;
		final Object this$id = this.getId ();
		final Object other$id = other.getId ();
		if(this$id == null ? other$id != null : ! this$id.equals (other$id)) return false;
		final Object this$name = this.getName ();
		final Object other$name = other.getName ();
		if(this$name == null ? other$name != null : ! this$name.equals (other$name)) return false;
		final Object this$address = this.getAddress ();
		final Object other$address = other.getAddress ();
		if(this$address == null ? other$address != null : ! this$address.equals (other$address)) return false;
		return true;
	}
	/**
	 * Starts at 1, and for each field multiplies by 59 and adds the field's hash, or 43 for null.
	 * With all three fields null this gives 357642; int overflow wraps silently.
	 */
	@Override public int hashCode () {
			  final int PRIME = 59;
			  int result = 1;
			  final Object $id = this.getId ();
			  result = result * PRIME + ($id == null ? 43 : $id.hashCode ());
			  final Object $name = this.getName ();
			  result = result * PRIME + ($name == null ? 43 : $name.hashCode ());
			  final Object $address = this.getAddress ();
			  result = result * PRIME + ($address == null ? 43 : $address.hashCode ());
			  return result;
	}
	public boolean canEqual (final Object other) { return other instanceof ApiModels$DeviceModel; }
	/**
	 * Only id may be null; name is checked before address.
	 */
	public ApiModels$DeviceModel (String id, String name, String address) {
		
		super ();
		if (name == null) {throw new NullPointerException ("name is marked non-null but is null");}
		if (address == null) {throw new NullPointerException ("address is marked non-null but is null");}
		this.id = id;
		this.name = name;
		this.address = address;
	}
}
