/*
 * Maps a login intent to the whole browser login chain. The intent is started through a helper
 * fragment, the result is parsed into a token request, and the code is exchanged for tokens.
 */
package app.auth.login;

import android.content.Intent;

import io.reactivex.Single;

public final class AuthFlowMapper implements io.reactivex.functions.Function {
	public final AuthorizationManager owner;

	public AuthFlowMapper(AuthorizationManager owner) {this.owner = owner;}

	@Override public final Object apply(Object o) {
		final var owner = this.owner;
		final var loginIntent = (Intent) o;

		final var helper = InvisibleFragment.getOrCreate(owner.fragmentManager);

		final var mapper = new StartIntentFunction(helper, loginIntent);
		final var dispatcher = new ActivityResultSubscriber(helper, mapper);

		// Single.create launches nothing until subscription. A failure at any stage reaches
		// AuthErrorMapper, which turns a cancel into the library's cancel error.
		return Single.create(dispatcher)
			.flatMap(new AuthResponseParser(owner))
			.flatMap(new ExchangeMapper(owner))
			.onErrorResumeNext(AuthErrorMapper.INSTANCE)

			;
	}
}
