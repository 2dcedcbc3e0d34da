package de.galtario.supersense.ng.di;

import android.content.Context;
import android.net.Uri;

import app.ui.photo_viewer.PhotoUriLoader;

import e.c.a.Glide;
import e.c.a.Registry;
import e.c.a.o.t.ModelLoaderRegistry;
import e.c.a.o.t.MultiModelLoaderFactory;
import app.utils.e_2;

import java.io.InputStream;

import s.v_2;

public final class AppGlideModule extends de.galtario.supersense.ng.di.AppGlideModule {

    public interface UrlComponentProvider {
        v_2 getUrlComponent();
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The base Uri is read and parsed once, when Glide registers components.
        PhotoUriLoader.PhotoUriLoaderFactory photoUriLoaderFactory = new PhotoUriLoader.PhotoUriLoaderFactory(Uri.parse(e_2.j(context, UrlComponentProvider.class).getUrlComponent().j));
        ModelLoaderRegistry modelLoaderRegistry = registry.modelLoaderRegistry;
        // The registry lock is taken before the factory lock, and both must be held in this order.
        synchronized (modelLoaderRegistry) {
            MultiModelLoaderFactory multiModelLoaderFactory = modelLoaderRegistry.multiModelLoaderFactory;
            synchronized (multiModelLoaderFactory) {
                // Prepended so this loader is tried before the default Uri loaders.
                multiModelLoaderFactory.entries.add(0, new MultiModelLoaderFactory.Entry<>(Uri.class, InputStream.class, photoUriLoaderFactory));
            }
            // Clear cached loaders so that earlier lookups, built before this entry, are not
            // reused.
            modelLoaderRegistry.cache.cachedModelLoaders.clear();
        }
    }
}
