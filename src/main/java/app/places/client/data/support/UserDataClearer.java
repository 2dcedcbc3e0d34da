/*
 * Releasable that clears user-specific cached data when released: every entry of the place cache
 * and of the comment cache, but only the current_user_id key of the profile cache.
 */
package app.places.client.data.support;

import app.account.data.CachedProfileRepository;
import app.account.data.CommentRepository;
import app.account.data.PlaceRepository2;
import app.state.lifecycle.Releasable;

public final class UserDataClearer implements Releasable {

	public final PlaceRepository2 placeCache;
	public final CommentRepository userCache;
	public final CachedProfileRepository preferences;

	@Override
	public final void release() {
		placeCache.placeCache.invalidateAll();
		userCache.commentCache.invalidateAll();
		// Only this one key is dropped, so any other profile cache entries survive the release.
		preferences.profileCache.invalidate("current_user_id");
	}

	public UserDataClearer(final PlaceRepository2 placeCache,
	                       final CommentRepository userCache,
	                       final CachedProfileRepository preferences) {
		this.placeCache = placeCache;
		this.userCache = userCache;
		this.preferences = preferences;
	}
}
