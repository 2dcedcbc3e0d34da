/*
 * Stateless java.util.function.Function, shared through INSTANCE, that keeps the String half of a
 * Uri/String pair and drops the Uri.
 */
package app.place.usecase;

import android.net.Uri;
import android.util.Pair;

import java.util.function.Function;

public final class PairSecondFunction implements Function<Pair<Uri, String>, String> {

  public static final PairSecondFunction INSTANCE = new PairSecondFunction();

  @Override
  public final String apply(Pair<Uri, String> pair) {
    return pair.second;
  }
}
