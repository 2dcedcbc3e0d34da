/*
 * Applies the same test as IsLinkEmailPhonePredicate with the comparisons reordered; both accept
 * exactly Link, PhoneNumber and Email answers.
 */
package app.comments.ui;

import app.model.OptionType;
import app.radar.comment.AnswerModel;

import java.util.function.Predicate;

public final class IsLinkPhoneEmailPredicate implements Predicate {
    public static final IsLinkPhoneEmailPredicate INSTANCE = new IsLinkPhoneEmailPredicate();

    @Override
    public final boolean test(Object value) {
        // A value that is not an AnswerModel fails this cast with ClassCastException.
        AnswerModel answer = (AnswerModel) value;
        OptionType type = answer.option.type;
        return type == OptionType.Link || type == OptionType.PhoneNumber || type == OptionType.Email;
    }
}
