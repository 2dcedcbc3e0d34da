/*
 * Turns an option id into a Single that reads the option through LoadFromCacheCall when
 * subscribed. If the callable returns null, toSingle fails with NoSuchElementException instead of
 * completing empty.
 */
package app.account.data;

import app.model.Option;
import app.model.OptionId;

import io.reactivex.Maybe;

public final class RequestFactory implements io.reactivex.functions.Function<OptionId, io.reactivex.Single<Option>> {

    public final CategoryRepository repository;

    public RequestFactory(CategoryRepository repository) {
        this.repository = repository;
    }

    @Override
    public io.reactivex.Single<Option> apply(OptionId value) {
        return Maybe.fromCallable(new LoadFromCacheCall(this.repository, value))
            .toSingle();
    }
}
