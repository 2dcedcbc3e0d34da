package app.fluidtank.sync;

import b.i.j.b_2;

import java.util.concurrent.Callable;

import k.a.y;

/**
 * Nothing is combined until call runs. Each call combines first and second anew with b_2::new.
 */
public final class ZipSensorCallable implements Callable {

    public final y first;
    public final y second;

    public ZipSensorCallable(y first, y second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        return y.w(first, second, b_2::new);
    }
}
