/*
 * Passes a URI only while the owner's unseenUris does not contain it; once AddPendingUriAction
 * adds the URI, the test returns false.
 */
package app.place.usecase;

import android.net.Uri;

import io.reactivex.functions.Predicate;

public final class UnseenUriPredicate implements Predicate<Uri> {

    public final PhotoUploader owner;

    public UnseenUriPredicate(PhotoUploader owner) {
        this.owner = owner;
    }

    @Override
    public final boolean test(Uri uri) {
        return !owner.unseenUris.contains(uri);
    }

}
