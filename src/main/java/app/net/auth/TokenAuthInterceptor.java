package app.net.auth;

import j$.util.Optional;

import java.io.IOException;

import s.c0;
import s.g0;
import s.n0.h.f_2;
import s.w_2;

/**
 * This interceptor injects a dynamic access token and performs requests with added
 * {@code Authorization} header into an arbitrary chain.
 */
public final class TokenAuthInterceptor implements w_2 {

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
  public final c0 withAuthorization(c0 request, String authScheme, String tokenValue) {
    c0.a_2 builder = new c0.a_2(request);
    builder.b(
        "Authorization",
        authScheme + " " + tokenValue
    );
    return builder.a();
  }

  @Override
  public g0 a(w_2.a_2 chain) throws IOException {
    f_2 realChain = (f_2) chain;

    // A request that already carries Authorization goes through unchanged, so headers set by the
    // caller win.
    if (realChain.e_4.c.c("Authorization") != null) {
      return realChain.a(realChain.e_4);
    }

    // the request's tag tells how it is to be authenticated
    AuthType authType = AuthType.class.cast(realChain.e_4.e_4.get(AuthType.class));
    // A signed-in token is used whatever the tag says, including None or no tag.
    Optional<String> signedInToken = tokenSource.getToken();

    if (signedInToken.isPresent()) {
      return realChain.a(
          withAuthorization(
              realChain.e_4,
              tokenSource.getAuthScheme(),
              signedInToken.get()
          )
      );

    } else if (authType == AuthType.AccessToken && tokenSource.isTokenRequired()) {
      // The fallback applies only to AccessToken-tagged requests when a token is required. Without
      // a fallback, the original request is sent.
      return realChain.a(
          tokenSource.getFallbackToken()
              .map(new AuthHeaderMapper(this, chain))
              .orElse(realChain.e_4)
      );

    } else {
      // This branch also covers untagged requests, where authType is null.
      return realChain.a(realChain.e_4);
    }
  }
}
