/*
 * Holds two c_2 objects, and its cancel calls i() on the first and then on the second.
 */
package app.fluidtank.sync;

import k.a.f0.c_2;
import k.a.i0.d_2;

public final class SubscriptionPair implements d_2 {
    public final c_2 first;
    public final c_2 second;

    public SubscriptionPair(c_2 first, c_2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void cancel() {
        this.first.i();
        this.second.i();
    }
}
