package app.net.auth;

import app.radar.data.AuthHeaderProvider;

import j$.util.function.Function;

import s.c0;

/**
 * Returns a builder rather than a request so RetryAttemptTagger can still add the retry count
 * before building.
 */
public final class AuthRequestMapper implements Function<String, c0.a_2> {

  public final TokenAuthenticator authenticator;
  public final c0 request;

  public AuthRequestMapper(TokenAuthenticator authenticator, c0 request) {
    this.authenticator = authenticator;
    this.request = request;
  }

  @Override
  public c0.a_2 apply(String tokenValue) {
    return authenticator.withAuthorization(
        request,
        ((AuthHeaderProvider) authenticator.tokenHolder).getAuthScheme(),
        tokenValue
    );
  }

}
