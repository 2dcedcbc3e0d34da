package app.place.usecase;

import k.a.i0.Consumer;
import w.a.a_2;

public final class PhotosUploadedLogger implements Consumer<Integer> {

  public static final PhotosUploadedLogger INSTANCE = new PhotosUploadedLogger();

  /**
   * Same tag as PlaceUpdateLogger, and also takes the raw int place id for %d.
   */
  @Override
  public final void accept(Integer placeId) {
    a_2.a("use-case-place-update")
        .k("New photos of place %d are uploaded", placeId);
  }
}
