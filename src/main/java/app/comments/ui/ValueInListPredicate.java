/*
 * Matches an OptionPair whose key is contained in the stored list, using the list's contains and
 * therefore equals; the list must not be null, and input that is not an OptionPair throws
 * ClassCastException.
 */
package app.comments.ui;

import app.radar.comment.OptionModel;
import java.util.function.Predicate;

import java.util.List;

public final class ValueInListPredicate implements Predicate {
    public final List values;

    public ValueInListPredicate(List values) {
        this.values = values;
    }

    @Override
    public final boolean test(Object obj) {
        return this.values.contains(((OptionModel.OptionPair) obj).key);
    }
}
