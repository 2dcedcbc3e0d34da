package app.account.data;

import app.model.Option;
import app.model.OptionId;

import io.reactivex.Maybe;

public final class RequestFactory implements io.reactivex.functions.Function<OptionId, Maybe<Option>> {

    public final CategoryRepository repository;

    public RequestFactory(CategoryRepository repository) {
        this.repository = repository;
    }

    @Override
    public Maybe<Option> apply(OptionId value) {
        // A new LoadFromCacheCall is built for every OptionId, so nothing is shared between ids.
        return new k.a.j0.e.c.l_2<>(new LoadFromCacheCall(this.repository, value))
            .q();
    }
}
