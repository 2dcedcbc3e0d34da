/*
 * Converts a PlacePhoto into a PhotoModel, setting its unique id and its URL reparsed as an
 * Android Uri from string form.
 */
package app.location.nearby;

import android.net.Uri;

import app.model.PlacePhoto;
import app.radar.comment.PhotoModel;

import io.reactivex.functions.Function;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class RequestMapper implements Function {
    public final PhotoModel.PhotoModelBuilder builder;

    @Override
    public Object apply(Object value) {
        final PlacePhoto source = (PlacePhoto) value;
        final Uri uri = Uri.parse(source.url.toString());
        // The same builder instance serves every call.
        return builder.uniqueId(source.id).url(uri).build();
    }
}
