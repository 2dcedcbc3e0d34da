/*
 * Finishes a multipart builder and posts the built body through repository.deviceDao.postBatch,
 * returning whatever that call yields. An input that is not a MultipartBody.Builder throws
 * ClassCastException.
 */
package app.fluidtank.sync;

import io.reactivex.functions.Function;

import okhttp3.MultipartBody;

public final class TokenIdMapper implements Function {

  public final TpmsRepository repository;

  public TokenIdMapper(TpmsRepository repository) {
    this.repository = repository;
  }

  @Override
  public Object apply(Object it) {
    TpmsRepository repository = this.repository;
    MultipartBody.Builder part = (MultipartBody.Builder) it;
    return repository.deviceDao.postBatch(part.build());
  }
}
