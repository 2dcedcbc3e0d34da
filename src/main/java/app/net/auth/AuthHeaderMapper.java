package app.net.auth;

import j$.util.function.Function;

import s.c0;
import s.n0.h.f_2;
import s.w_2;

/**
 * Turns a fallback token into a copy of the chain's current request with Authorization set, using
 * tokenSource's scheme.
 */
public final class AuthHeaderMapper implements Function<String, c0> {

  public final TokenAuthInterceptor authenticator;
  public final w_2.a_2 chain;

  public AuthHeaderMapper(TokenAuthInterceptor authenticator, w_2.a_2 chain) {
    this.authenticator = authenticator;
    this.chain = chain;
  }

  @Override
  public c0 apply(String tokenValue) {
    return authenticator.withAuthorization(
        ((f_2) chain).e_4,
        authenticator.tokenSource.getAuthScheme(),
        tokenValue
    );
  }
}
