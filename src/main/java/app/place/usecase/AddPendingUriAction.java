/*
 * An RxJava Action that, when run, adds its URI to the uploader's unseenUris collection, after
 * which UnseenUriPredicate on the same uploader rejects that URI.
 */
package app.place.usecase;

import android.net.Uri;

import io.reactivex.functions.Action;

public final class AddPendingUriAction implements Action {

    public final PhotoUploader uploads;
    public final Uri uri;

    public AddPendingUriAction(PhotoUploader uploads, Uri uri) {
        this.uploads = uploads;
        this.uri = uri;
    }

    @Override
    public final void run() {
        uploads.unseenUris.add(uri);
    }

}
