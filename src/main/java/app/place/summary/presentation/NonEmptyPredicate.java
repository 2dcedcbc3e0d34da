/*
 * Keeps AnswerModels whose value is present. A null value or a zero-length string fails; any other
 * string passes, and so does any non-string value, such as Integer 0.
 */
package app.place.summary.presentation;

import app.radar.comment.AnswerModel;

import java.util.function.Predicate;

public final class NonEmptyPredicate implements Predicate {
	public static final NonEmptyPredicate INSTANCE = new NonEmptyPredicate();

	@Override
	public final boolean test(Object event) {
		Object value = ((AnswerModel) event).value;
		boolean b = false;
		if (value != null) {
			if (value instanceof String) {
				return !String.valueOf(value).isEmpty();
			}

			return true;
		}

		return b;
	}
}
