package app.location.nearby;

import java.util.function.Predicate;

import app.model.OptionId;
import app.radar.comment.OptionModel;

import java.util.Objects;

public final class ProviderMatchPredicate implements Predicate {

    public final OptionId providerId;

    /**
     * Evaluates this predicate on the given argument.
     *
     * @param t the input argument
     * @return {@code true} if the option has the wanted id, otherwise {@code false}
     */
    @Override
    public final boolean test(Object t) {
        // A null id matches a null providerId; a null argument throws NullPointerException and a
        // non-OptionModel throws ClassCastException.
        return Objects.equals(((OptionModel) t).id, this.providerId);
    }

    public ProviderMatchPredicate(OptionId providerId) {
        this.providerId = providerId;
    }
}
