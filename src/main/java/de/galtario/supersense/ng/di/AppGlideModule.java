package de.galtario.supersense.ng.di;

import android.content.Context;
import android.net.Uri;

import app.ui.photo_viewer.PhotoUriLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import app.utils.AppUtils;

import java.io.InputStream;

import okhttp3.HttpUrl;

public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    public interface UrlComponentProvider {
        HttpUrl getUrlComponent();
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // The base Uri is read and parsed once, when Glide registers components.
        PhotoUriLoader.PhotoUriLoaderFactory photoUriLoaderFactory = new PhotoUriLoader.PhotoUriLoaderFactory(Uri.parse(AppUtils.getComponent(context, UrlComponentProvider.class).getUrlComponent().toString()));
        // Prepended so this loader is tried before the default Uri loaders.
        // prepend does what the decompiled code spelled out inline:
        // The registry lock is taken before the factory lock, and both must be held in this order.
        // Clear cached loaders so that earlier lookups, built before this entry, are not
        // reused.
        registry.prepend(Uri.class, InputStream.class, photoUriLoaderFactory);
    }
}
