package app.net.auth;

import j$.util.function.Function;

import s.c0;

/**
 * Used after a fallback token is applied. attempt 0 stores RetryState(1), which makes
 * TokenAuthenticator refuse a further fallback.
 */
public final class RetryAttemptTagger implements Function<c0.a_2, c0.a_2> {

  public final TokenAuthenticator authenticator;
  public final int attempt;

  public RetryAttemptTagger(TokenAuthenticator authenticator, int attempt) {
    this.authenticator = authenticator;
    this.attempt = attempt;
  }

  @Override
  public c0.a_2 apply(c0.a_2 builder) {
    // The stored count is what TokenAuthenticator reads back on the next 401.
    builder.d(TokenAuthenticator.RetryState.class, new TokenAuthenticator.RetryState(attempt + 1));
    return builder;
  }

}
