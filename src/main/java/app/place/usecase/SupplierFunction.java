/*
 * Adapts a Supplier to an RxJava Function of Uri: the URI argument is ignored, and each call asks
 * the supplier again for a Single.
 */
package app.place.usecase;

import android.net.Uri;

import java.util.function.Supplier;

import io.reactivex.functions.Function;

public final class SupplierFunction<T> implements Function<Uri, io.reactivex.Single<T>> {

	public final Supplier<io.reactivex.Single<T>> supplier;

	public SupplierFunction(final Supplier<io.reactivex.Single<T>> supplier) {
		this.supplier = supplier;
	}

	@Override
	public final io.reactivex.Single<T> apply(final Uri uri) {
		return supplier.get();
	}
}
