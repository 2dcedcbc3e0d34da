package app.account.data;

import app.model.PhotoId;
import app.model.PlacePhoto;
import app.model.PlacePhoto.PlacePhotoBuilder;
import app.places.Photo;
import java.util.function.Function;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Converts a remote Photo into a PlacePhoto by setting the id and an image URL resolved against
 * repository.api, then building. The builder is shared and mutated on each call, so every call
 * overwrites the fields set by the previous one.
 */
public final class PhotoUrlResolver implements Function<Photo, PlacePhoto> {

    public final RemotePlaceRepository repository;
    public final PlacePhotoBuilder builder;

    @Override
    public final PlacePhoto apply(Photo photo) {
        String rawId = String.valueOf(photo.getId());
        builder.id(new PhotoId(rawId));
        String rawUrl = photo.getUrl();
        okhttp3.HttpUrl.Builder decodeResult = repository.api.newBuilder(rawUrl);
        if (decodeResult == null) {
            String message = "Failed to decode photo URL." +
                    " Base: " + repository.api +
                    ", Relative: " + rawUrl;
            throw new IllegalArgumentException(message);
        }
        okhttp3.HttpUrl photoUrl = decodeResult.build();
        URL parsedUrl;
        try {
            parsedUrl = new URL(photoUrl.toString());
        } catch (MalformedURLException ex) {
            // MalformedURLException is checked, so it is rethrown unchecked to fit Function.apply.
            throw new RuntimeException(ex);
        }
        builder.imageUrl(parsedUrl);
        return builder.build();
    }

    public PhotoUrlResolver(RemotePlaceRepository repository, PlacePhotoBuilder builder) {
        this.repository = repository;
        this.builder = builder;
    }
}
