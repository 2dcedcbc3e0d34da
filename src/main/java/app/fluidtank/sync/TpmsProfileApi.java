/*
 * Retrofit interface for TPMS profiles. POST creates a profile and returns a token model. GET
 * lists profiles filtered by token, with paging, fields, expand and sort query parameters. PATCH
 * updates a profile addressed by ID and completes without a response body.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileModel;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileTokenModel;
import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileUpdateModel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TpmsProfileApi {
    @retrofit2.http.POST("tpms-profiles")
    io.reactivex.Single<ApiModels$TpmsProfileTokenModel> createProfile(@retrofit2.http.Body ApiModels$TpmsProfileUpdateModel apiModels$TpmsProfileUpdateModel);

    /**
     * Retrofit leaves out null query values, so any of these boxed or String parameters may be
     * passed as null.
     */
    @GET("tpms-profiles")
    io.reactivex.Single<List<ApiModels$TpmsProfileModel>> fetchProfiles(@Query("filter[token]") String str, @Query("page") Integer num, @Query("per-page") Integer num2, @Query("fields") String str2, @Query("expand") String str3, @Query("sort") String str4);

    @retrofit2.http.PATCH("tpms-profiles/{id}")
    io.reactivex.Completable updateProfile(@retrofit2.http.Path("id") String str, @retrofit2.http.Body ApiModels$TpmsProfileUpdateModel apiModels$TpmsProfileUpdateModel);
}
