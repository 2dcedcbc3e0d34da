package app.location.nearby;

import android.content.Context;

import app.model.Client;

import e.g.a.b.h.a_2;

import java.util.function.Supplier;

import io.reactivex.Maybe;

public final class ClientProviderSupplier implements Supplier<Maybe<Client>> {
    public final Context appContext;
    public final a_2 client;

    public ClientProviderSupplier(Context appContext) {
        this.appContext = appContext;
        // Reading the field initialises the class that holds it.
        e.g.a.b.d.l.a_2.g_2<e.g.a.b.g.d.q_2> clientKey = e.g.a.b.h.c_2.a;
        // The client is built once here from appContext and is shared for as long as this supplier
        // lives.
        client = new a_2(appContext);
    }

    @Override
    public Maybe<Client> get() {
        return new k.a.j0.e.c.d_2<>(new PermissionAwareLocation(this));
    }
}
