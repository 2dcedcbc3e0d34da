/*
 * Accepts an AnswerModel whose option type is Link, Email or PhoneNumber, for example as a stream
 * filter; every other type is rejected.
 */
package app.comments.ui;

import app.model.OptionType;
import app.radar.comment.AnswerModel;

import java.util.function.Predicate;

public final class IsLinkEmailPhonePredicate implements Predicate {
    public static final IsLinkEmailPhonePredicate INSTANCE = new IsLinkEmailPhonePredicate();

    @Override
    public final boolean test(Object value) {
        // The raw Predicate takes Object, so a value that is not an AnswerModel throws
        // ClassCastException here.
        AnswerModel answer = (AnswerModel) value;
        OptionType type = answer.option.type;
        return type == OptionType.Link || type == OptionType.Email || type == OptionType.PhoneNumber;
    }
}
