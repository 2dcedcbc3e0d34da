package app.account.data;

import app.model.UserId;
import k.a.i0.a_2;

/**
 * Sets "current_user_id" in {@link CachedProfileRepository#keyCache} to
 * {@link UserId#UNKNOWN}.
 */
public final class CurrentUserIdSetter implements a_2 {

    public final CachedProfileRepository repository;

    /**
     * Shares the "current_user_id" key with CurrentUserIdStore, so both must use the same key.
     */
    @Override
    public final void run() {
        ((e.g.b.b.h_2.n_2) repository.keyCache).j.put("current_user_id", UserId.UNKNOWN);
    }

    public CurrentUserIdSetter(CachedProfileRepository repository) {
        this.repository = repository;
    }
}
