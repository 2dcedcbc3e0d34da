/*
 * Wraps the page source in Single.using, so a resource from PersistUriPermissionCallable is
 * acquired for the uri before pageSupplier runs and is released by UriPermissionReleaser
 * afterwards. Each get() call builds a new Single.
 */
package app.place.usecase;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.function.Supplier;

import io.reactivex.Single;

/**
 * Returns a single that uses a resource acquired for the given uri and releases it afterwards.
 */
public final class ContentPagedSupplier implements Supplier<Single<?>> {

    public final Uri uri;
    public final ContentResolver resolver;
    public final Supplier pageSupplier;

    public ContentPagedSupplier(ContentResolver resolver, Uri uri, Supplier pageSupplier) {
        this.resolver = resolver;
        this.uri = uri;
        this.pageSupplier = pageSupplier;
    }

    @Override
    public Single<?> get() {
        // Passing false for eager releases the resource after the terminal event has reached
        // downstream, not before it.
        return Single.using(

                new PersistUriPermissionCallable(uri, resolver),
                new SupplierFunction(pageSupplier),
                new UriPermissionReleaser(uri, resolver),
                false
        );
    }
}
