/*
 * Glide library module that, when Glide registers its components, gets an OkHttpClient from the
 * app component for the context and swaps Glide's GlideUrl to InputStream loader for the OkHttp
 * integration's loader, so image URLs are fetched through that client.
 */
package app.places.client.data.support;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import app.utils.AppUtils;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Makes Glide load URLs through the app's HTTP client.
 */
public final class ClientGlideModule extends com.bumptech.glide.module.LibraryGlideModule {

	/**
	 * Looked up by type through AppUtils.getComponent from the context Glide passes to
	 * registerComponents.
	 */
	public interface ClientProvider {

		OkHttpClient client();
	}

	@Override
	public void registerComponents(final Context context, final Glide glide, final Registry registry) {
		final ClientProvider provider = AppUtils.getComponent(context, ClientProvider.class);
		final OkHttpClient client = provider.client();
		// replace, unlike append, removes the default loaders for this model and data pair, so
		// only the OkHttp loader handles GlideUrl.
		registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(client));
	}
}
