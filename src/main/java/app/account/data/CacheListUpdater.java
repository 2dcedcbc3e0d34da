/*
 * Consumer that writes a fetched photo list into primary.photoCache under the place id given at
 * construction. CombinedPhotoSource runs it in doOnNext, so each remote result is cached before
 * subscribers receive it.
 */
package app.account.data;

import app.model.PlaceId;
import app.model.PlacePhoto;
import java.util.List;
import io.reactivex.functions.Consumer;

public final class CacheListUpdater implements Consumer<List<PlacePhoto>> {

    public final CombinedPhotoSource source;
    public final PlaceId placeId;

    @Override
    public final void accept(List<PlacePhoto> photos) {
        source.primary.photoCache.put(placeId, photos);
    }

    public CacheListUpdater(CombinedPhotoSource source, PlaceId placeId) {
        this.source = source;
        this.placeId = placeId;
    }
}
