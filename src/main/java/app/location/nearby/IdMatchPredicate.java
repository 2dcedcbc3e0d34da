/*
 * Tests whether a category's id equals the stored identifier, using Objects.equals, so a null id
 * matches only a null identifier.
 */
package app.location.nearby;

import java.util.Objects;

import app.model.Category;
import app.model.CategoryId;

public final class IdMatchPredicate implements io.reactivex.functions.Predicate {

    public final CategoryId identifier;

    @Override
    public final boolean test(Object value) {
        return Objects.equals(((Category) value).id, this.identifier);
    }

    public IdMatchPredicate(CategoryId identifier) {

        this.identifier = identifier;
    }

}
