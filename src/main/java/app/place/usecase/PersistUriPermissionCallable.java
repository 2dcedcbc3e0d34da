/*
 * Takes a persistable read grant for a content URI through ContentResolver and returns the same
 * URI, so the step can sit in a callable-based chain. The log line is written before the grant; if
 * the resolver throws, no URI is returned.
 */
package app.place.usecase;

import static android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.concurrent.Callable;

import timber.log.Timber;

public final class PersistUriPermissionCallable implements Callable<Uri> {

    public final Uri uri;
    public final ContentResolver resolver;

    public PersistUriPermissionCallable(Uri uri, ContentResolver resolver) {
        this.uri = uri;
        this.resolver = resolver;
    }

    @Override
    public final Uri call() {
        timber.log.Timber.tag("uc-base-place-update").d("Taking persisted URI permission: %s", uri);

        resolver.takePersistableUriPermission(uri, FLAG_GRANT_READ_URI_PERMISSION);

        return uri;
    }

}
