/*
 * Stateless success hook, shared through INSTANCE, that logs at verbose level under
 * use-case-place-update that a place's new photos were uploaded.
 */
package app.place.usecase;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class PhotosUploadedLogger implements Consumer<Integer> {

  public static final PhotosUploadedLogger INSTANCE = new PhotosUploadedLogger();

  @Override
  public final void accept(Integer placeId) {
    Timber.tag("use-case-place-update")
        .v("New photos of place %d are uploaded", placeId);
  }
}
