package app.place.usecase;

import android.content.ContentResolver;
import android.net.Uri;

import j$.util.function.Supplier;

import k.a.y;

/**
 * Returns a single that uses a resource acquired for the given uri and releases it afterwards.
 */
public final class ContentPagedSupplier implements Supplier<y<?>> {

    public final Uri uri;
    public final ContentResolver resolver;
    public final Supplier pageSupplier;

    public ContentPagedSupplier(ContentResolver resolver, Uri uri, Supplier pageSupplier) {
        this.resolver = resolver;
        this.uri = uri;
        this.pageSupplier = pageSupplier;
    }

    @Override
    public y<?> get() {
        // A fresh wrapper on every get(); the acquiring and releasing objects must get the same
        // uri and resolver so the release matches what was acquired.
        return new k.a.j0.e.f.w_2<>(
                new PersistUriPermissionCallable(uri, resolver),
                new SupplierFunction(pageSupplier),
                new UriPermissionReleaser(uri, resolver),
                false
        );
    }
}
