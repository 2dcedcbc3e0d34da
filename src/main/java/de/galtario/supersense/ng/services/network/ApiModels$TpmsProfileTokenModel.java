/*
 * Holds a TPMS profile's id and token, the same two keys the full profile model begins with.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

@Keep
public class ApiModels$TpmsProfileTokenModel {
    public static TpmsProfileTokenModelBuilder builder () { return new TpmsProfileTokenModelBuilder(); }

    @Json (name = "id")
    private final String iId;
    @Json (name = "token")
    private final String iToken;


    public String getId() { return this.iId; }
    public String getToken() { return this.iToken; }

    /**
     * Holds no fields, so toString always reports both values as null.
     */
    public static class TpmsProfileTokenModelBuilder {

        @Override public String toString() {
            return "ApiModels.TpmsProfileTokenModel.TpmsProfileTokenModelBuilder(id=null, token=null)";
        }
    }
    /**
     * Private and the only constructor; a null id throws with a message naming id, while token may
     * be null.
     */
    private ApiModels$TpmsProfileTokenModel (String iId, String iToken) {

        super ();
        if (iId == null) {throw new NullPointerException ("id is marked non-null but is null");}
        this.iId = iId;
        this.iToken = iToken;
    }
}
