/*
 * Maps a fallback token to a builder for the stored request, with Authorization set to scheme plus
 * space plus token. TokenAuthenticator applies it first, then tags and builds. The cast throws
 * ClassCastException unless tokenHolder is an AuthHeaderProvider.
 */
package app.net.auth;

import app.radar.data.AuthHeaderProvider;

import java.util.function.Function;

import okhttp3.Request;

public final class AuthRequestMapper implements Function<String, Request.Builder> {

  public final TokenAuthenticator authenticator;
  public final Request request;

  public AuthRequestMapper(TokenAuthenticator authenticator, Request request) {
    this.authenticator = authenticator;
    this.request = request;
  }

  @Override
  public Request.Builder apply(String tokenValue) {
    return authenticator.withAuthorization(
        request,
        ((AuthHeaderProvider) authenticator.tokenHolder).getAuthScheme(),
        tokenValue
    );
  }

}
