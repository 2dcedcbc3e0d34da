/*
 * Turns a list into a Maybe holding its first element, or an empty Maybe when the list has no
 * elements; a non-list input fails the cast.
 */
package app.fluidtank.sync;

import java.util.List;

import io.reactivex.functions.Function;

public final class FirstElementMaybe implements Function {

    public static final FirstElementMaybe INSTANCE = new FirstElementMaybe();

    @Override
    public final Object apply(Object o) {
        final List sensors = (List) o;
        return sensors.isEmpty() ? io.reactivex.Maybe.empty() : io.reactivex.Maybe.just(sensors.get(0));
    }
}
