/*
 * Consumer that stores an emitted category list in the given OptionsState, replacing the previous
 * one; a null list throws NullPointerException before the state is touched.
 */
package app.options.state;

import app.radar.comment.Category;

import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Consumer;

import lombok.RequiredArgsConstructor;
import lombok.val;

@RequiredArgsConstructor
public final class CategoriesSetter implements Consumer {
    public final OptionsState state;

    @Override
    public void accept(Object o) {
        val items = (List<Category>) o;
        Objects.requireNonNull(items, "iCategories is marked non-null but is null");
        state.categories = items;
    }
}
