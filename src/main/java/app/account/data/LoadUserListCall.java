package app.account.data;

import app.model.CategoryId;
import app.model.OptionId;
import java.util.Collection;
import java.util.concurrent.Callable;

public final class LoadUserListCall implements Callable<Collection<OptionId>> {

    public final CategoryRepository categoryRepository;
    public final CategoryId categoryId;

    @Override
    public final Collection<OptionId> call() {
        // The cast to a raw Collection is unchecked; a wrong element type only fails later, when
        // an element is used.
        return (Collection) ((e.g.b.b.h_2.n_2) categoryRepository.itemsByCategoryCache).a(categoryId);
    }

    public LoadUserListCall(CategoryRepository categoryRepository,
                            CategoryId categoryId) {
        this.categoryRepository = categoryRepository;
        this.categoryId = categoryId;
    }
}
