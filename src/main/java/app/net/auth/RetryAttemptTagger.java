/*
 * Tags a retry builder with a RetryState whose count is the given attempt plus one; for example,
 * attempt 0 gives 1. TokenAuthenticator reads this tag back to stop repeated fallback retries.
 */
package app.net.auth;

import java.util.function.Function;

import okhttp3.Request;

public final class RetryAttemptTagger implements Function<Request.Builder, Request.Builder> {

  public final TokenAuthenticator authenticator;
  public final int attempt;

  public RetryAttemptTagger(TokenAuthenticator authenticator, int attempt) {
    this.authenticator = authenticator;
    this.attempt = attempt;
  }

  @Override
  public Request.Builder apply(Request.Builder builder) {
    builder.tag(TokenAuthenticator.RetryState.class, new TokenAuthenticator.RetryState(attempt + 1));
    return builder;
  }

}
