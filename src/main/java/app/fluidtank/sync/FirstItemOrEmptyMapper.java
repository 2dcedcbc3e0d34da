/*
 * Maps a list to a Maybe of its first item, so [a, b] gives a Maybe of a and an empty list gives
 * an empty Maybe. A null list or a null first item throws NullPointerException.
 */
package app.fluidtank.sync;

import java.util.List;

import io.reactivex.functions.Function;

public final class FirstItemOrEmptyMapper implements Function {
  public static final FirstItemOrEmptyMapper INSTANCE = new FirstItemOrEmptyMapper();

  @Override
  public Object apply(Object it) {
    List list = (List) it;
    if (list.isEmpty()) {
      return io.reactivex.Maybe.empty();
    }
    return io.reactivex.Maybe.just(list.get(0));
  }
}
