/*
 * RxJava function that ignores its input and returns Boolean.TRUE for every item.
 */
package app.tank.sensor;

public final class TrueResultFunction implements io.reactivex.functions.Function
{
    public static final TrueResultFunction INSTANCE = new TrueResultFunction();

    @Override
    public final Object apply(Object it)
    {
        return Boolean.TRUE;
    }
}
