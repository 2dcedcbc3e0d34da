package app.location.nearby;

import java.util.function.Predicate;

import app.model.PlaceOption;
import app.radar.comment.OptionModel;

public final class TypeFilterPredicate implements Predicate {

    public final PlaceOption criteria;

    /**
     * Evaluates this predicate on the given argument.
     *
     * @param t the input argument
     * @return {@code true} if the option has the wanted type, otherwise {@code false}
     */
    @Override
    public final boolean test(Object t) {
        // Compares types by reference with ==, not equals; two null types also match.
        return ((OptionModel) t).type == this.criteria.type;
    }

    public TypeFilterPredicate(PlaceOption criteria) {
        this.criteria = criteria;
    }
}
