/*
 * Maps a List to a Maybe holding its first element, or to an empty Maybe when the list is empty. A
 * single shared instance is exposed.
 */
package app.fluidtank.sync;

import java.util.List;

import io.reactivex.functions.Function;

public final class FirstItemOrEmpty implements Function {
    public static final FirstItemOrEmpty INSTANCE = new FirstItemOrEmpty();

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        return list.isEmpty() ? io.reactivex.Maybe.empty() : io.reactivex.Maybe.just(list.get(0));
    }
}
