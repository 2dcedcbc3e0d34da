package app.auth.login.session;

import java.util.Objects;
import java.util.concurrent.Callable;

import e.g.a.c.a_2;

public final class RefreshNeededCallable implements Callable {
	public final SessionManager owner;

	public RefreshNeededCallable(SessionManager owner) {this.owner = owner;}

	// true when the stored user differs from the user of the current credentials
	private boolean requiresRefresh() {
		final var owner = this.owner;

		final var hasCredentials = owner.hasCredentials;

		// No refresh unless credentials are present and a_2.Z(userName) is false.
		if (!(hasCredentials && !a_2.Z(owner.userName))) {
			return false;
		}

		final var userData = owner.storage.getUserName();
		final var itemPresent = userData.isPresent();

		// A missing stored name never triggers a refresh; a present one must differ from
		// owner.userName.
		return (itemPresent)
		       ? !userData.get().equals(owner.userName)
		       : false;
	}

	@Override public final Object call() {
		final var owner = this.owner;
		k.a.a_2 chain;
		final var refresh = requiresRefresh();
		if (refresh) {
			final var context = owner.refreshStore;
			Objects.requireNonNull(context);
			final var userRemoval = new UserRemovalSource(context);
			// On a user change: run UserRemovalSource, fall back to false via r, then
			// ClearRegistrationMapper; a false result becomes RefreshRequiredException.
			chain = new k.a.j0.e.f.a_2<>(userRemoval)
				.r(Boolean.FALSE)
				.j(new ClearRegistrationMapper(context))
				.k(BooleanToCompletable.INSTANCE)
			;
		} else {
			chain = k.a.j0.e.a.e_2.j;
		}
		return chain;
	}
}
