/*
 * Wraps a TPMS sensor id under the JSON key id; unlike the device and tank id models, its
 * constructor accepts null.
 */
package de.galtario.supersense.ng.services.network;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

@Keep
public class ApiModels$TpmsSensorIdModel {
    @Json(name = "id")
    private final String id;
    public String getId() { return this.id; }
    public ApiModels$TpmsSensorIdModel (String id) {

        super ();
        this.id = id;
    }
}
