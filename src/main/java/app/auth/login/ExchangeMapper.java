/*
 * Maps a parsed TokenRequest to a Single that performs the code-for-token exchange.
 * TokenExchangeSubscriber starts the exchange only when the Single is subscribed.
 */
package app.auth.login;

import java.util.Objects;

import io.reactivex.Single;

import net.openid.appauth.TokenRequest;

public final class ExchangeMapper implements io.reactivex.functions.Function {
	public final AuthorizationManager owner;

	public ExchangeMapper(AuthorizationManager owner) {this.owner = owner;}

	@Override public final Object apply(Object o) {
		final var owner = this.owner;
		final var request = (TokenRequest) o;
		Objects.requireNonNull(owner);
		final var source = new TokenExchangeSubscriber(owner, request);
		return Single.create(source);

	}
}
