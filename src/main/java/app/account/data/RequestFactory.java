package app.account.data;

import app.model.Option;
import app.model.OptionId;

import k.a.m_2;

public final class RequestFactory implements k.a.i0.f_2<OptionId, m_2<Option>> {

    public final CategoryRepository repository;

    public RequestFactory(CategoryRepository repository) {
        this.repository = repository;
    }

    @Override
    public m_2<Option> apply(OptionId value) {
        // A new LoadFromCacheCall is built for every OptionId, so nothing is shared between ids.
        return new k.a.j0.e.c.l_2<>(new LoadFromCacheCall(this.repository, value))
            .q();
    }
}
