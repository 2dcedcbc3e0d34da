/*
 * Creates a Uri array of the requested length, usable as the size function of Stream.toArray; a
 * negative length throws NegativeArraySizeException.
 */
package app.comments.ui;

import android.net.Uri;

import java.util.function.IntFunction;

public final class UriArrayFactory implements IntFunction {
    public static final UriArrayFactory INSTANCE = new UriArrayFactory();

    @Override
    public final Object apply(int value) {
        return new Uri[value];
    }
}
