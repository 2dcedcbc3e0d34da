package app.core.main.radar.place.data.repository;

import java.util.List;

import app.account.data.PlaceDataSource;
import app.location.nearby.ItemsMapper;
import app.model.PlaceId;
import app.presenter.rx.Mapper;
import app.radar.comment.PhotoModel;

import io.reactivex.Single;

/**
 * A place's photos, by place id, read through {@link ItemsMapper} from the places' source.
 */
public final class PhotoRepository implements Mapper<PlaceId, List<PhotoModel>> {
    public final ItemsMapper photos;

    public PhotoRepository(PlaceDataSource places) {
        this.photos = new ItemsMapper(places);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Single<List<PhotoModel>> map(PlaceId placeId) {
        return photos.map(placeId);
    }
}
