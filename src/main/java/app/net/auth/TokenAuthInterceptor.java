package app.net.auth;

import java.util.Optional;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

/**
 * This interceptor injects a dynamic access token and performs requests with added
 * {@code Authorization} header into an arbitrary chain.
 */
public final class TokenAuthInterceptor implements Interceptor {

  public final TokenSource tokenSource;

  public TokenAuthInterceptor(TokenSource tokenSource) {
    this.tokenSource = tokenSource;
  }

  /**
   * A source of an access token.
   */
  public interface TokenSource {

    /**
     * @return signed in user's access token. Will not be used if not present.
     */
    Optional<String> getToken();

    /**
     * @return fallback access token, used for {@link AuthType#AccessToken} requests
     * if {@link #getToken()} does not return anything.
     */
    Optional<String> getFallbackToken();

    /**
     * @return whether an access token required to be used in this chain.
     */
    boolean isTokenRequired();

    /**
     * @return the scheme of an access token which is used to construct an
     * {@code Authorization} header.
     */
    String getAuthScheme();
  }

  /**
   * The header value is scheme, one space, then token. For example, "Bearer" and "abc" give
   * "Bearer abc". Any existing Authorization header is passed to builder.b along with this value.
   */
  public final Request withAuthorization(Request request, String authScheme, String tokenValue) {
    Request.Builder builder = request.newBuilder();
    builder.header(
        "Authorization",
        authScheme + " " + tokenValue
    );
    return builder.build();
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Interceptor.Chain realChain = chain;

    // A request that already carries Authorization goes through unchanged, so headers set by the
    // caller win.
    if (realChain.request().header("Authorization") != null) {
      return realChain.proceed(realChain.request());
    }

    // the request's tag tells how it is to be authenticated
    AuthType authType = realChain.request().tag(AuthType.class);
    // A signed-in token is used whatever the tag says, including None or no tag.
    Optional<String> signedInToken = tokenSource.getToken();

    if (signedInToken.isPresent()) {
      return realChain.proceed(
          withAuthorization(
              realChain.request(),
              tokenSource.getAuthScheme(),
              signedInToken.get()
          )
      );

    } else if (authType == AuthType.AccessToken && tokenSource.isTokenRequired()) {
      // The fallback applies only to AccessToken-tagged requests when a token is required. Without
      // a fallback, the original request is sent.
      return realChain.proceed(
          tokenSource.getFallbackToken()
              .map(new AuthHeaderMapper(this, chain))
              .orElse(realChain.request())
      );

    } else {
      // This branch also covers untagged requests, where authType is null.
      return realChain.proceed(realChain.request());
    }
  }
}
