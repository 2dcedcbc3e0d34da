/*
 * Guava function reading the level field of a LevelSnapshot; other inputs throw
 * ClassCastException.
 */
package app.tank.sensor;

public final class TankFieldGetter implements com.google.common.base.Function {
    public static final TankFieldGetter INSTANCE = new TankFieldGetter();

    @Override
    public Object apply(Object value) {
        return ((LevelSnapshot) value).level;
    }
}
