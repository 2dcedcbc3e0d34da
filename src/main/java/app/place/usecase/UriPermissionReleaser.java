/*
 * Consumer that ignores the URI it is given and, for the URI fixed at construction, logs a debug
 * line and then releases its persisted read permission through the held ContentResolver; only the
 * read flag is passed.
 */
package app.place.usecase;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class UriPermissionReleaser implements Consumer<Uri> {

	public final Uri uri;
	public final ContentResolver resolver;

	@Override
	public final void accept(final Uri uri) {
		timber.log.Timber.tag("uc-base-place-update").d("Releasing persisted URI permission: %s", this.uri);
		resolver.releasePersistableUriPermission(this.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
	}

	public UriPermissionReleaser(final Uri uri, final ContentResolver resolver) {
		this.uri = uri;
		this.resolver = resolver;
	}
}
