/*
 * Retrofit interface that posts one multipart request body to the batch endpoint.
 */
package app.fluidtank.sync;

import okhttp3.MultipartBody;

public interface BatchLevelApi {
  @retrofit2.http.POST("batch")
  io.reactivex.Maybe<okhttp3.ResponseBody> postBatch(@retrofit2.http.Body MultipartBody body);
}
