/*
 * Subclasses f_2 so each chainable option setter returns a RadarRequestOptions, mostly by calling
 * the superclass and casting its result. RadarRequestManager uses applyOptions to turn options of
 * another type into this one before passing them on.
 */
package app.radar.data;

import e.c.a.o.q_2;
import e.c.a.o.u.c.m_2;
import e.c.a.s.a_2;
import e.c.a.s.f_2;

@SuppressWarnings("CheckResult")
public final class RadarRequestOptions extends f_2 implements Cloneable {

    @Override
    public a_2 d_5() {
        return (RadarRequestOptions) super.d_5();
    }

    /**
     * A public entry to the superclass merge a, taking a wildcard type so foreign option objects
     * can be copied into this instance; it returns what super.a returns, cast to this class.
     */
    public RadarRequestOptions applyOptions(a_2<?> other) {
        return (RadarRequestOptions)super.a(other);
    }

    @Override
    public a_2 a(a_2 other) {
        return (RadarRequestOptions)super.a(other);
    }

    @Override
    public a_2 l() {
        return (RadarRequestOptions)super.l();
    }

    @Override
    public a_2 b() {
        return (RadarRequestOptions)super.b();
    }

    @Override
    public a_2 m() {
        return (RadarRequestOptions)super.m();
    }

    @Override
    public a_2 n() {
        return (RadarRequestOptions)super.n();
    }

    @Override
    public a_2 w(q_2 arg0) {
        // Calls the inherited x with true instead of calling super.w.
        return (RadarRequestOptions)x(arg0, true);
    }

    @Override
    public a_2 k() {
        // Sets the inherited flag C on this instance and returns it directly, rather than
        // delegating to the superclass k.
        C = true;
        return this;
    }

    @Override
    public a_2 e(Class arg0) {
        return (RadarRequestOptions)super.e(arg0);
    }

    @Override
    public a_2 f(e.c.a.o.s.k_2 arg0) {
        return (RadarRequestOptions)super.f(arg0);
    }

    @Override
    public a_2 r(e.c.a.g_2 arg0) {
        return (RadarRequestOptions)super.r(arg0);
    }

    @Override
    public a_2 q(int arg0) {
        return (RadarRequestOptions)super.q(arg0);
    }

    @Override
    public a_2 p(int arg0, int arg1) {
        return (RadarRequestOptions)super.p(arg0, arg1);
    }

    @Override
    public a_2 g(m_2 arg0) {
        return (RadarRequestOptions)super.g(arg0);
    }

    @Override
    public a_2 A(boolean arg0) {
        return (RadarRequestOptions)super.A(arg0);
    }

    @Override
    public a_2 h(int arg0) {
       return (RadarRequestOptions)super.h(arg0);
    }

    @Override
    public a_2 t(e.c.a.o.l_2 arg0, Object arg1) {
        return (RadarRequestOptions)super.t(arg0, arg1);
    }

    @Override
    public a_2 u(e.c.a.o.k_2 arg0) {
        return (RadarRequestOptions)super.u(arg0);
    }

    @Override
    public a_2 v(boolean arg0) {
        return (RadarRequestOptions)super.v(arg0);
    }

    @Override
    public Object clone() {
        // Object clone is routed through the superclass's d_5, so both copy methods share one
        // implementation.
        return (RadarRequestOptions) super.d_5();
    }
}
