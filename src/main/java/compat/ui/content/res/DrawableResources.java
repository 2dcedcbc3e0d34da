/*
 * Loads a drawable resource by id for a given context through ContextCompat, in a class that
 * cannot be instantiated.
 */
package compat.ui.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Drawables of the app's resources.
 */
public final class DrawableResources {

    private DrawableResources() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
