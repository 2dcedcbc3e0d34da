package app.auth.login;

import java.util.Objects;

import k.a.j0.e.f.a_2;

import q.b.a.y;

public final class ExchangeMapper implements k.a.i0.f_2 {
	public final AuthorizationManager owner;

	public ExchangeMapper(AuthorizationManager owner) {this.owner = owner;}

	/**
	 * Turns each received y request into a new source backed by a TokenExchangeSubscriber bound to
	 * owner.
	 */
	@Override public final Object apply(Object o) {
		final var owner = this.owner;
		final var request = (y) o;
		// Fails fast on a missing owner before the subscriber captures it.
		Objects.requireNonNull(owner);
		final var source = new TokenExchangeSubscriber(owner, request);
		return new a_2<>(source);
	}
}
