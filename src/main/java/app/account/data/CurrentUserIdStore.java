package app.account.data;

import app.model.User;
import k.a.i0.e_2;

public final class CurrentUserIdStore implements e_2<User> {

    public final CachedProfileRepository repository;

    @Override
    public final void accept(User user) {
        ((e.g.b.b.h_2.n_2) repository.keyCache).j.put("current_user_id", user.id);
        // The key is written before cacheProfile runs, so if cacheProfile throws, the key already
        // holds the new id.
        repository.cacheProfile(user);
    }

    public CurrentUserIdStore(CachedProfileRepository repository) {
        this.repository = repository;
    }
}
