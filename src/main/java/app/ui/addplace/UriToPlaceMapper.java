/*
 * Turns a Uri into a PhotoModel whose id is the Uri's string form, with null as the third value.
 */
package app.ui.addplace;

import android.net.Uri;

import app.model.PhotoId;
import app.radar.comment.PhotoModel;

import java.util.function.Function;

public final class UriToPlaceMapper implements Function {
    public final PhotoModel.Builder holder;

    public UriToPlaceMapper(PhotoModel.Builder builder) {
        this.holder = builder;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        Uri it = (Uri) obj;
        PhotoModel.Builder builder = this.holder;
        String str = it.toString();
        PhotoId photoId = new PhotoId(str);
        // Each call also writes the id and Uri into the shared builder, so after several Uris are
        // mapped it holds the last one.
        builder.id = photoId;
        builder.uri = it;
        return new PhotoModel(photoId, it, null);
    }
}
