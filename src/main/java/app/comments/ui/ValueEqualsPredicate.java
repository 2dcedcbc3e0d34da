/*
 * Matches an OptionPair whose key equals the stored string, using Objects.equals so that a null
 * key matches a null value; input that is not an OptionPair throws ClassCastException.
 */
package app.comments.ui;

import app.radar.comment.OptionModel;
import java.util.function.Predicate;

import java.util.Objects;

public final class ValueEqualsPredicate implements Predicate {
    public final String value;

    public ValueEqualsPredicate(String value) {
        this.value = value;
    }

    @Override
    public final boolean test(Object obj) {
        return Objects.equals(((OptionModel.OptionPair) obj).key, this.value);
    }
}
