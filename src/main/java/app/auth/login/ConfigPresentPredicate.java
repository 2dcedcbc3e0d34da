/*
 * Filter that keeps an AuthState only if it already carries an authorization service
 * configuration. States without one are dropped.
 */
package app.auth.login;

import net.openid.appauth.AuthState;

public final class ConfigPresentPredicate implements io.reactivex.functions.Predicate {
  public static final ConfigPresentPredicate INSTANCE = new ConfigPresentPredicate();

  @Override public final boolean test(Object o) {
    return ((AuthState) o).getAuthorizationServiceConfiguration() != null;
  }
}
