/*
 * Adapts a token source into TokenAuthenticator's credentials holder by storing it and forwarding
 * auth scheme lookups to it.
 */
package app.radar.data;

import app.net.auth.TokenAuthInterceptor;
import app.net.auth.TokenAuthenticator;

public final class AuthHeaderProvider implements TokenAuthenticator.CredentialsHolder {

    public final TokenAuthInterceptor.TokenSource tokenProvider;

    /** The same token source, under the name TokenAuthenticator reads. */
    public final TokenAuthInterceptor.TokenSource tokenSource;

    public AuthHeaderProvider(TokenAuthInterceptor.TokenSource tokenProvider) {
        this.tokenProvider = tokenProvider;
        this.tokenSource = tokenProvider;
    }

    /**
     * Delegates on every call, so the scheme reflects the source's current answer; a null source
     * passed to the constructor fails here with NullPointerException.
     */
    public String getAuthScheme() {
        TokenAuthInterceptor.TokenSource tokenProvider = this.tokenProvider;
        String authScheme = tokenProvider.getAuthScheme();
        return authScheme;
    }

}
