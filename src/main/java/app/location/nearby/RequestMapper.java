package app.location.nearby;

import android.net.Uri;

import app.model.PlacePhoto;
import app.radar.comment.PhotoModel;

import k.a.i0.f_2;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class RequestMapper implements f_2 {
    public final PhotoModel.PhotoModelBuilder builder;

    @Override
    public Object apply(Object value) {
        final PlacePhoto source = (PlacePhoto) value;
        // The url is parsed again from its string form, so whatever url.toString returns becomes
        // the Uri.
        final Uri uri = Uri.parse(source.url.toString());
        return builder.uniqueId(source.id).url(uri).build();
    }
}
