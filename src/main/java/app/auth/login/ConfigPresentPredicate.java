package app.auth.login;

import q.b.a.b_2;

/**
 * Stateless filter: an item passes only when its c() is non-null, and any non-b_2 item fails the
 * cast.
 */
public final class ConfigPresentPredicate implements k.a.i0.g_2 {
  public static final ConfigPresentPredicate INSTANCE = new ConfigPresentPredicate();

  @Override public final boolean test(Object o) {
    return ((b_2) o).c() != null;
  }
}
