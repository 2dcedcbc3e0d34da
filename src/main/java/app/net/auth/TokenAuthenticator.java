/*
 * Answers 401 responses with at most one rebuilt request. It first retries with the signed-in
 * token when the failed request had no header or a different one. Otherwise it falls back to the
 * fallback token once, tracking the count in a RetryState tag. Returning null makes OkHttp give
 * up.
 */
package app.net.auth;

import app.radar.data.AuthHeaderProvider;

import java.util.Objects;

import okhttp3.Request;
import okhttp3.Authenticator;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Handles server's 401 response by passing a dynamic access token to a new request and
 * performing it once again.
 */
public final class TokenAuthenticator implements Authenticator {

  public interface CredentialsHolder {

  }

  /**
   * Every use casts this to AuthHeaderProvider, so any other implementation fails with
   * ClassCastException.
   */
  public final CredentialsHolder tokenHolder;

  public TokenAuthenticator(CredentialsHolder tokenHolder) {
    this.tokenHolder = tokenHolder;
  }

  public final Request.Builder withAuthorization(Request request, String authScheme, String tokenValue) {
    Request.Builder builder = request.newBuilder();
    builder.header(
        "Authorization",
        authScheme + " " + tokenValue
    );
    return builder;
  }

  @Override
  public Request authenticate(Route route, Response response) {
    // Any status other than 401 gets no retry.
    if (response.code() != 401) return null;

    Request request = response.request();
    String originalAuthHeader = request.header("Authorization");
    String latestToken = ((AuthHeaderProvider) tokenHolder).tokenSource.getToken().orElse(null);

    // The token may have become available after the request went out unauthenticated, so it is
    // retried with that token.
    if (originalAuthHeader == null && latestToken != null) {
      return withAuthorization(
          request,
          ((AuthHeaderProvider) tokenHolder).getAuthScheme(),
          latestToken
      ).build();
    }

    // Example: the request carried "<scheme> old" and the latest token is "new", so it retries
    // with "<scheme> new". These token branches add no RetryState tag.
    if (latestToken != null && !Objects.equals(
        originalAuthHeader,
        ((AuthHeaderProvider) tokenHolder).getAuthScheme() + " " + latestToken
    )) {
      return withAuthorization(
          request,
          ((AuthHeaderProvider) tokenHolder).getAuthScheme(),
          latestToken
      ).build();
    }

    RetryState retryState = request.tag(RetryState.class);
    int repeatCount;
    if (retryState == null) {
      repeatCount = 0;
    } else {
      repeatCount = retryState.attempts;
    }

    // An untagged request counts as 0. The fallback retry is tagged 1, so a second 401 on it stops
    // here.
    if (repeatCount >= 1) return null;

    // With no fallback token present, the chain ends in null and no retry happens.
    return ((AuthHeaderProvider) tokenHolder).tokenSource.getFallbackToken()
        .map(new AuthRequestMapper(this, request))
        .map(new RetryAttemptTagger(this, repeatCount))
        .map(Request.Builder::build)
        .orElse(null);
  }

  public static final class RetryState {
    public final int attempts;

    public RetryState(int attempts) {
      this.attempts = attempts;
    }
  }
}
