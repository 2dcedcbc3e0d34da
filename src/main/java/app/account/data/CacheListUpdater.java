package app.account.data;

import app.model.PlaceId;
import app.model.PlacePhoto;
import java.util.List;
import k.a.i0.e_2;

public final class CacheListUpdater implements e_2<List<PlacePhoto>> {

    public final CombinedPhotoSource source;
    public final PlaceId placeId;

    /**
     * Casts photosCache to e.g.b.b.h_2.n_2; any other runtime type throws ClassCastException.
     */
    @Override
    public final void accept(List<PlacePhoto> photos) {
        ((e.g.b.b.h_2.n_2) source.primary.photosCache).j.put(placeId, photos);
    }

    public CacheListUpdater(CombinedPhotoSource source, PlaceId placeId) {
        this.source = source;
        this.placeId = placeId;
    }
}
