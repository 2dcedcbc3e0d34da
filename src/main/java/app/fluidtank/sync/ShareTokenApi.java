/*
 * Retrofit interface for creating share tokens and deleting them by id; two of its methods send
 * the identical DELETE request.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$CreateShareTokenRequest;
import de.galtario.supersense.ng.services.network.ApiModels$ShareTokenModel;

import io.reactivex.Single;

import retrofit2.http.DELETE;
import retrofit2.http.Query;

public interface ShareTokenApi {
  /**
   * Posts the creation request, with fields and expand passed as query parameters that Retrofit
   * leaves out when null.
   */
  @retrofit2.http.POST("tokens")
  Single<ApiModels$ShareTokenModel> createShareToken(
      @retrofit2.http.Body ApiModels$CreateShareTokenRequest request,
      @Query("fields") String fields,
      @Query("expand") String expand
  );

  /**
   * Completes without a value once the token with this id is deleted.
   */
  @DELETE("tokens/{id}")
  io.reactivex.Completable deleteShareToken(
      @retrofit2.http.Path("id") String id
  );

  /**
   * The same request as deleteShareToken, under the name StoredTankSyncCallable uses.
   */
  @DELETE("tokens/{id}")
  io.reactivex.Completable deleteLink(
      @retrofit2.http.Path("id") String id
  );
}
