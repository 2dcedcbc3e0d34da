/*
 * Decodes an image resource into a bitmap once, at construction, and wraps it in a BitmapDrawable
 * tied to the same Resources.
 */
package app.core.base.graphics;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawable of an image resource.
 */
public final class ResourceBitmapDrawable extends BitmapDrawable {

    public ResourceBitmapDrawable(Resources resources, int id) {
        super(resources, BitmapFactory.decodeResource(resources, id));
    }
}
