/*
 * Side-effect consumer for CompositeCategoryRepository.fetchCategories that writes each remote
 * option list into the local repository under ALL_CATEGORY_ID before the list reaches subscribers.
 */
package app.account.data;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CategoryListSaver implements io.reactivex.functions.Consumer<List<app.model.Option>> {

    public final CategoryRepository target;

    public CategoryListSaver(CategoryRepository target){
        this.target = target;
    }

    @Override
    public void accept(List<app.model.Option> data) {

        this.target.cacheItems(CategoryRepository.ALL_CATEGORY_ID, data);
    }
}
