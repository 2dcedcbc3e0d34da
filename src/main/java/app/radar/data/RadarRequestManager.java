/*
 * Subclasses e.c.a.j_2 to hand out RadarRequestBuilder instances and to keep any options it is
 * given as RadarRequestOptions.
 */
package app.radar.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import e.c.a.p.q_2;
import e.c.a.s.f_2;

public class RadarRequestManager extends e.c.a.j_2 {

    public RadarRequestManager(e.c.a.c_2 glide, e.c.a.p.l_2 lifecycle, q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void t(f_2 options) {
        // Options of another type are copied into a new RadarRequestOptions through applyOptions,
        // so the superclass always receives this subclass; an instance that already has this type
        // passes through unchanged.
        if (!(options instanceof RadarRequestOptions)) {
            options = new RadarRequestOptions().applyOptions(options);
        }
        super.t(options);
    }

    @Override
    public e.c.a.i_2 i(Class resourceClass) {
        return new RadarRequestBuilder<>(k, this, resourceClass, l);
    }

    @Override
    public e.c.a.i_2 k() {
        // Builds for Bitmap and applies the inherited static options j.
        return (RadarRequestBuilder)i(Bitmap.class).C_2(e.c.a.j_2.j);
    }

    @Override
    public e.c.a.i_2 l() {
        return (RadarRequestBuilder)super.l();
    }

    @Override
    public e.c.a.i_2 q(String string) {
        return (RadarRequestBuilder)l().L(string);
    }

    @Override
    public e.c.a.i_2 p(Uri arg0) {
        return (RadarRequestBuilder)l().I(arg0);
    }

}
