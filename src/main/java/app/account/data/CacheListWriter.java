/*
 * Consumer that writes a fetched review list of PlaceOption items into primary.reviewCache under
 * the place id given at construction. CombinedPhotoSource.getReviews runs it as a doOnNext side
 * effect on the remote result.
 */
package app.account.data;

import app.model.PlaceId;
import app.model.PlaceOption;
import java.util.List;
import io.reactivex.functions.Consumer;

public final class CacheListWriter implements Consumer<List<PlaceOption>> {

    public final CombinedPhotoSource source;
    public final PlaceId placeId;

    @Override
    public final void accept(List<PlaceOption> reviews) {
        source.primary.reviewCache.put(placeId, reviews);
    }

    public CacheListWriter(CombinedPhotoSource source, PlaceId placeId) {
        this.source = source;
        this.placeId = placeId;
    }
}
