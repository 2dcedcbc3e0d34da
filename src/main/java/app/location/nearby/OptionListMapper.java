/*
 * Stateless RxJava function that turns a list of place photos into an Observable of PhotoModel
 * values, one per photo in list order, via RequestMapper.
 */
package app.location.nearby;

import app.model.PlacePhoto;
import app.radar.comment.PhotoModel;

import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Function;

public final class OptionListMapper implements Function {
    public static final OptionListMapper INSTANCE = new OptionListMapper();

    @Override
    public Object apply(Object o) {
        final List<PlacePhoto> photos = (List<PlacePhoto>) o;
        Objects.requireNonNull(photos, "source is null");
        // One builder instance is shared by every mapped photo.
        return io.reactivex.Observable.fromIterable(photos)
                .map(new RequestMapper(PhotoModel.builder()));
    }
}
