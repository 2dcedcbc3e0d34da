// Stand-in for Google Maps (com.google.android.gms:play-services-maps: a renderer that needs Google Play services on the device): an image
// for a marker. It keeps the bitmap it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
