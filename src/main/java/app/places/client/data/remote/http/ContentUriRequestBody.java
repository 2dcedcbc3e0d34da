/*
 * OkHttp request body that reads the bytes behind a content URI through a ContentResolver, opening
 * a new stream for each read. contentType asks the resolver for the MIME type and gives null when
 * it is absent or cannot be parsed. contentLength reads the whole content once to count its bytes
 * and caches the count, while writeTo copies the content into the sink. Both close their source on
 * success and on failure.
 */
package app.places.client.data.remote.http;

import com.google.common.base.Preconditions;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import lombok.SneakyThrows;

import okio.Okio;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;

/**
 * Request body that streams the content behind a {@code content://} URI.
 */
public final class ContentUriRequestBody extends RequestBody {

	public final Uri uri;
	public long cachedLength;
	public final ContentResolver resolver;

	public ContentUriRequestBody(final ContentResolver resolver, final Uri uri) {
		// -1 marks the length as not yet measured; any value of zero or more is a cached count, so
		// an empty file's 0 is cached too.
		cachedLength = -1L;
		// A URI with another scheme, e.g. file, or with no scheme fails here with
		// IllegalArgumentException before any field is set.
		Preconditions.checkArgument(Objects.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT), "Incorrect URI scheme: '%s'", uri.getScheme());
		this.resolver = resolver;
		this.uri = uri;
	}

	@Override
	public MediaType contentType() {
		final String mimeTypeString = resolver.getType(uri);
		if (mimeTypeString == null) {
			return null;
		}
		final MediaType type;
		try {
			type = MediaType.get(mimeTypeString);
		} catch (final IllegalArgumentException ignored) {
			return null;
		}
		return type;
	}

	@Override
	@SneakyThrows
	public long contentLength() {
		if (cachedLength >= 0L) {
			return cachedLength;
		}
		final BufferedSource source = openSource();
		final long length;
		try {
			// Counts by draining the whole stream into a throwaway Buffer; writeTo later opens a
			// fresh stream for the real upload.
			length = cachedLength = source.readAll(new Buffer());
		} catch (final Throwable e) {
			// On failure the source is closed and any close error is attached as suppressed, so
			// the original read error is the one thrown; writeTo follows the same pattern.
			try {
				source.close();
			} catch (final Throwable suppressed) {
				e.addSuppressed(suppressed);
			}
			throw e;
		}
		source.close();
		return length;
	}

	@Override
	public void writeTo(final BufferedSink sink) throws IOException {
		final BufferedSource source = openSource();
		try {
			sink.writeAll(source);
		} catch (final Throwable e) {
			try {
				source.close();
			} catch (final Throwable suppressed) {
				e.addSuppressed(suppressed);
			}
			throw e;
		}
		source.close();
	}

	@SneakyThrows
	public final BufferedSource openSource() {
		// openInputStream may return null; that becomes an IOException, thrown unchecked through
		// SneakyThrows.
		final InputStream stream = resolver.openInputStream(uri);
		if (stream == null) {
			throw new IOException("Couldn't open content URI for reading");
		}
		return Okio.buffer(Okio.source(stream));
	}
}
