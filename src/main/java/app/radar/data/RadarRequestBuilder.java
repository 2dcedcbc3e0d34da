/*
 * Subclasses e.c.a.i_2 so that every chainable method hands back a RadarRequestBuilder. Most
 * overrides call the superclass method and cast its result, which keeps callers holding this type
 * through a chain. RadarRequestManager creates these builders from its i method, and loads from a
 * model, a string or a Uri all pass through the inherited M. The cast-only overrides add no
 * behavior, so changing them affects only the static type returned.
 */
package app.radar.data;

import android.content.Context;
import android.net.Uri;

import e.c.a.o.q_2;
import e.c.a.o.u.c.m_2;
import e.c.a.s.a_2;

@SuppressWarnings("CheckResult")
public class RadarRequestBuilder<TranscodeType> extends e.c.a.i_2 implements Cloneable {

    public RadarRequestBuilder(e.c.a.c_2 glide, e.c.a.j_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RadarRequestBuilder<TranscodeType> clone() {
        return (RadarRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public a_2 d_5() {
        // Returns the same clone as clone, so both copy paths share one implementation.
        return clone();
    }

    @Override
    public a_2 a(a_2 other) {
        // Merging another options object goes through the superclass's C_2 rather than a, so this
        // override and C_2 below reach the same code.
        return (RadarRequestBuilder<TranscodeType>)super.C_2(other);
    }

    @Override
    public a_2 c() {
        return (RadarRequestBuilder<TranscodeType>)super.c();
    }

    @Override
    public a_2 e(Class arg0) {
        return (RadarRequestBuilder<TranscodeType>)super.e(arg0);
    }

    @Override
    public a_2 f(e.c.a.o.s.k_2 arg0) {
        return (RadarRequestBuilder<TranscodeType>)super.f(arg0);
    }

    @Override
    public a_2 r(e.c.a.g_2 arg0) {
        return (RadarRequestBuilder<TranscodeType>)super.r(arg0);
    }

    @Override
    public a_2 q(int arg0) {
        return (RadarRequestBuilder<TranscodeType>)super.q(arg0);
    }

    @Override
    public a_2 p(int arg0, int arg1) {
        return (RadarRequestBuilder<TranscodeType>)super.p(arg0, arg1);
    }

    @Override
    public a_2 g(m_2 arg0) {
        return (RadarRequestBuilder<TranscodeType>)super.g(arg0);
    }

    @Override
    public a_2 A(boolean arg0) {
        return (RadarRequestBuilder<TranscodeType>)super.A(arg0);
    }

    @Override
    public a_2 h(int arg0) {
       return (RadarRequestBuilder<TranscodeType>)super.h(arg0);
    }

    @Override
    public a_2 t(e.c.a.o.l_2 arg0, Object arg1) {
        return (RadarRequestBuilder<TranscodeType>)super.t(arg0, arg1);
    }

    @Override
    public a_2 u(e.c.a.o.k_2 arg0) {
        return (RadarRequestBuilder<TranscodeType>)super.u(arg0);
    }

    @Override
    public a_2 v(boolean arg0) {
        return (RadarRequestBuilder<TranscodeType>)super.v(arg0);
    }

    @Override
    public a_2 w(q_2 arg0) {
        // Delegates to the inherited x with true as its second argument, instead of calling
        // super.w.
        return (RadarRequestBuilder<TranscodeType>)x(arg0, true);
    }

    @Override
    public a_2 k() {
        // Sets the inherited flag C on this instance and returns it without calling the superclass
        // k, so no copy is made here.
        C = true;
        return this;
    }

    @Override
    public a_2 l() {
        return (RadarRequestBuilder<TranscodeType>)super.l();
    }

    @Override
    public a_2 m() {
        return (RadarRequestBuilder<TranscodeType>)super.m();
    }

    @Override
    public a_2 n() {
        return (RadarRequestBuilder<TranscodeType>)super.n();
    }

    @Override
    public e.c.a.i_2 B(e.c.a.s.e_2 arg0) {
        return (RadarRequestBuilder<TranscodeType>)super.B(arg0);
    }

    @Override
    public e.c.a.i_2 C_2(a_2 arg0) {
        return (RadarRequestBuilder<TranscodeType>)super.C_2(arg0);
    }

    @Override
    public e.c.a.i_2 J(Object model) {
        return (RadarRequestBuilder<TranscodeType>)M(model);
    }

    @Override
    public e.c.a.i_2 L(String string) {
        return (RadarRequestBuilder<TranscodeType>)M(string);
    }

    @Override
    public e.c.a.i_2 I(Uri uri) {
        return (RadarRequestBuilder<TranscodeType>)M(uri);
    }
}
