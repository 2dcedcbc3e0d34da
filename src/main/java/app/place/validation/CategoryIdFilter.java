/*
 * Predicate that matches a Category whose kind id equals the Integer id given at construction.
 */
package app.place.validation;

import java.util.function.Predicate;

import app.radar.comment.Category;

public final class CategoryIdFilter implements Predicate {
    public final Integer id;

    public CategoryIdFilter(Integer num) {
        this.id = num;
    }

    @Override
    public final boolean test(Object obj) {
        Integer id = this.id;
        Category category = (Category) obj;
        // Unboxing throws NullPointerException if the filter was built with a null id.
        return category.kind.id == id.intValue();
    }
}
