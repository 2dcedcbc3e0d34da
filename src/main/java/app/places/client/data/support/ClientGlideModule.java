package app.places.client.data.support;

import android.content.Context;

import e.c.a.c_2;
import e.c.a.h_2;
import app.utils.e_2;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Makes Glide load URLs through the app's HTTP client.
 */
public final class ClientGlideModule extends e.c.a.q.d_2 {

	public interface ClientProvider {

		OkHttpClient client();
	}

	@Override
	public void b(final Context context, final c_2 glide, final h_2 registry) {
		final ClientProvider provider = e_2.j(context, ClientProvider.class);
		final OkHttpClient client = provider.client();
		registry.i(e.c.a.o.t.g_2.class, InputStream.class, new e.c.a.n.a.c_2.a_2(client));
	}
}
