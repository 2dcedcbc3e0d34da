package app.ui.photo_viewer;

import android.net.Uri;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Url loader for place photo URIs below a base URI.
 */
public class PhotoUriLoader extends BaseGlideUrlLoader<Uri> {
    //e.g. "api/v1/places/312/photos/475304473"
    public static final Pattern PHOTO_PATH_PATTERN = Pattern.compile("^api/v1/places/\\d+/photos/\\d+$");
    /**
     * Defaults to false. As a memory option, it is left out of the disk cache key.
     */
    public static final Option<Boolean> FORCE_ORIGINAL = Option.memory(PhotoUriLoader.class.getName() + ".force_original", Boolean.FALSE);
    // Base URI which compares whether an URI is loadable (must be in same domain and the path must have some prefix).
    public final Uri baseUri;

    @Override
    public boolean handles(Uri model) {
        Uri uri = (Uri) model;
        // Scheme and authority must match exactly, and the rest of the path must fit the pattern.
        // With base path "/", the path "/api/v1/places/312/photos/475304473" matches. An empty
        // base path leaves a leading slash and fails.
        return Objects.equals(baseUri.getScheme(), uri.getScheme()) &&
            Objects.equals(baseUri.getAuthority(), uri.getAuthority()) &&
            uri.getPath().startsWith(baseUri.getPath()) &&
            PHOTO_PATH_PATTERN.matcher(uri.getPath().substring(baseUri.getPath().length())).matches();
    }

    /**
     * The photo URI is itself the URL to load.
     */
    @Override
    protected String getUrl(Uri model, int width, int height, Options options) {
        return model.toString();
    }

    public PhotoUriLoader(ModelLoader<GlideUrl, InputStream> concreteLoader,
        ModelCache<Uri, GlideUrl> modelCache, Uri baseUri) {
        super(concreteLoader, modelCache);
        this.baseUri = baseUri;
    }

    /**
     * Factory creating a PhotoUriLoader for the given base URI.
     */
    public static final class PhotoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Uri uri;

        public PhotoUriLoaderFactory(Uri uri) {
            this.uri = uri;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            // Fetching goes to whichever loader the registry has for GlideUrl to InputStream.
            final ModelLoader<GlideUrl, InputStream> concreteLoader = registry.build(GlideUrl.class, InputStream.class);
            // Each build gets its own ModelCache.
            return new PhotoUriLoader(concreteLoader, new ModelCache<>(), uri);
        }

        @Override
        public void teardown() {
        }
    }
}
