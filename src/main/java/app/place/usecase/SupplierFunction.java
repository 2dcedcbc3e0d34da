package app.place.usecase;

import android.net.Uri;

import j$.util.function.Supplier;

import k.a.i0.f_2;

/**
 * Ignores the URI and returns what the supplier yields, calling it again each time.
 */
public final class SupplierFunction<T> implements f_2<Uri, k.a.y<T>> {

	public final Supplier<k.a.y<T>> supplier;

	public SupplierFunction(final Supplier<k.a.y<T>> supplier) {
		this.supplier = supplier;
	}

	@Override
	public final k.a.y<T> apply(final Uri uri) {
		return supplier.get();
	}
}
