package app.place.usecase;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.function.Supplier;

import io.reactivex.Single;

/**
 * The uri-scoped supplier under the name withUris builds it by: get() is a ContentPagedSupplier's
 * for the same resolver, uri and inner supplier.
 */
public final class ContentPagedSupplierHolder<T> implements Supplier<Single<T>> {

    public final ContentPagedSupplier supplier;

    public ContentPagedSupplierHolder(ContentResolver resolver, Uri uri, Supplier pageSupplier) {
        this.supplier = new ContentPagedSupplier(resolver, uri, pageSupplier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Single<T> get() {
        return (Single<T>) supplier.get();
    }
}
