package app.auth.login;

public final class ConsentIntentMapper implements k.a.i0.f_2 {
	public final AuthorizationManager owner;
	public final boolean consent;

	public ConsentIntentMapper(AuthorizationManager owner, boolean consent) {
		this.owner = owner;
		this.consent = consent;
	}

	/**
	 * Same as LoginIntentMapper without a login hint, so builder.c keeps whatever
	 * createAuthRequest set.
	 */
	@Override public final Object apply(Object o) {
		final var owner = this.owner;
		final var consent = this.consent;
		final var config = (q.b.a.i_2) o;

		final var builder = owner.createAuthRequest(config);

		// With consent, builder.b gets "login" then "consent"; otherwise only "consent".
		if (consent) {
			builder.b("login", "consent");
		} else {
			builder.b("consent");
		}

		return owner.authService.a(builder.a());
	}
}
