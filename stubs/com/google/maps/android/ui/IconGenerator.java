// Stand-in for android-maps-utils (com.google.maps.android:android-maps-utils, which needs the real Google Maps
// SDK, which works only through Google Play services on the device): renders a content view, on an optional background and turned by a multiple of 90
// degrees, into a bitmap for a marker icon.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public class IconGenerator {
    private final FrameLayout container;
    private int rotation;

    public IconGenerator(Context context) {
        container = new FrameLayout(context);
    }

    public void setContentView(View contentView) {
        container.removeAllViews();
        container.addView(contentView);
    }

    /** Degrees, taken modulo 360 in steps of 90 like the real generator. */
    public void setRotation(int degrees) {
        rotation = ((degrees + 360) % 360) / 90;
    }

    public void setBackground(Drawable background) {
        container.setBackground(background);
    }

    public Bitmap makeIcon() {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(spec, spec);
        int width = Math.max(1, container.getMeasuredWidth());
        int height = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, width, height);
        boolean sideways = rotation == 1 || rotation == 3;
        Bitmap bitmap = Bitmap.createBitmap(sideways ? height : width, sideways ? width : height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0);
        Canvas canvas = new Canvas(bitmap);
        switch (rotation) {
            case 1:
                canvas.translate(height, 0);
                canvas.rotate(90);
                break;
            case 2:
                canvas.rotate(180, width / 2f, height / 2f);
                break;
            case 3:
                canvas.translate(0, width);
                canvas.rotate(270);
                break;
            default:
                break;
        }
        container.draw(canvas);
        return bitmap;
    }
}
