/*
 * Maps a token string to a copy of the chain's current request whose Authorization header is the
 * interceptor's scheme, a space, then the token. TokenAuthInterceptor uses it to turn its optional
 * fallback token into the request to proceed with.
 */
package app.net.auth;

import java.util.function.Function;

import okhttp3.Request;
import okhttp3.Interceptor;

public final class AuthHeaderMapper implements Function<String, Request> {

  public final TokenAuthInterceptor authenticator;
  public final Interceptor.Chain chain;

  public AuthHeaderMapper(TokenAuthInterceptor authenticator, Interceptor.Chain chain) {
    this.authenticator = authenticator;
    this.chain = chain;
  }

  @Override
  public Request apply(String tokenValue) {
    return authenticator.withAuthorization(
        chain.request(),
        authenticator.tokenSource.getAuthScheme(),
        tokenValue
    );
  }
}
