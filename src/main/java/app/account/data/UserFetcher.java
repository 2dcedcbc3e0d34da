package app.account.data;

import app.model.User;
import app.model.UserId;

import k.a.r_2;

public final class UserFetcher implements e.g.b.a.f_2<UserId, r_2<User>> {

    public final RemoteUserRepository repository;

    public UserFetcher(RemoteUserRepository repository) {
        this.repository = repository;
    }

    @Override
    public r_2<User> apply(UserId input) {
        // Builds the value cached per UserId: a user request with mapped errors, converted by
        // ProfileMapper.
        return this.repository.store.getUser(input.value)
            .q(new ProfileSingleErrorMapper(this.repository))
            .o(new ProfileMapper(this.repository))
            .v()
            .F()
            .X();
    }

}
