/*
 * Final step of obtainSession. If the stored user name differs from the credential user name, it
 * removes the user and clears the registration. Otherwise it completes at once.
 */
package app.auth.login.session;

import java.util.Objects;
import java.util.concurrent.Callable;

import com.google.common.base.Strings;

public final class RefreshNeededCallable implements Callable {
	public final SessionManager owner;

	public RefreshNeededCallable(SessionManager owner) {this.owner = owner;}

	// true when the stored user differs from the user of the current credentials
	private boolean requiresRefresh() {
		final var owner = this.owner;

		final var hasCredentials = owner.hasCredentials;

		// Without credentials or with an empty userName there is nothing to compare, so no refresh
		// is needed.
		if (!(hasCredentials && !Strings.isNullOrEmpty(owner.userName))) {
			return false;
		}

		final var userData = owner.storage.getUserName();
		final var itemPresent = userData.isPresent();

		// For example, stored "a" against userName "b" gives true. Nothing stored gives false.
		return (itemPresent)
		       ? !userData.get().equals(owner.userName)
		       : false;
	}

	@Override public final Object call() {
		final var owner = this.owner;
		io.reactivex.Completable chain;
		final var refresh = requiresRefresh();
		if (refresh) {
			final var context = owner.refreshStore;
			Objects.requireNonNull(context);
			final var userRemoval = new UserRemovalSource(context);
			// A failed removal becomes false instead of an error, so ClearRegistrationMapper still
			// runs. Its flag then completes or raises RefreshRequiredException.
			chain = io.reactivex.Single.create(userRemoval)
				.onErrorReturnItem(Boolean.FALSE)
				.flatMap(new ClearRegistrationMapper(context))
				.flatMapCompletable(BooleanToCompletable.INSTANCE)
			;
		} else {
			chain = io.reactivex.Completable.complete();

		}
		return chain;
	}
}
