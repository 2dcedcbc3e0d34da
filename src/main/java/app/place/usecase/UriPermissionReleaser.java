package app.place.usecase;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import k.a.i0.e_2;

import w.a.a_2;

public final class UriPermissionReleaser implements e_2<Uri> {

	public final Uri uri;
	public final ContentResolver resolver;

	@Override
	public final void accept(final Uri uri) {
		a_2.a("uc-base-place-update").a("Releasing persisted URI permission: %s", this.uri);
		// Only the read flag is given, so any persisted write grant on the same URI is left in
		// place.
		resolver.releasePersistableUriPermission(this.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
	}

	public UriPermissionReleaser(final Uri uri, final ContentResolver resolver) {
		this.uri = uri;
		this.resolver = resolver;
	}
}
