package app.account.data;

import app.model.Option;
import app.model.OptionId;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import k.a.i0.f_2;
import k.a.y;

/**
 * Turns a collection of option ids into one list of options, each id going through RequestFactory.
 */
public final class CollectionFlatMapper implements f_2<Collection<OptionId>, y<List<Option>>> {

    public final CategoryRepository categoryRepository;

    @Override
    public final y<List<Option>> apply(Collection<OptionId> optionIds) {
        // A null collection throws NullPointerException with the message "source is null"; an
        // empty one is not rejected.
        Objects.requireNonNull(optionIds, "source is null");
        return new k.a.j0.e.e.v_2<>(optionIds)
                    .n(new RequestFactory(categoryRepository))
                    .U();
    }

    public CollectionFlatMapper(CategoryRepository categoryRepository) {
        this.categoryRepository = categoryRepository;
    }
}
