/*
 * True for any non-empty string, including one made only of spaces such as " "; a null string
 * throws NullPointerException.
 */
package app.ui.addplace;

import java.util.function.Predicate;

public final class NonEmptyStringPredicate implements Predicate {
    public static final NonEmptyStringPredicate INSTANCE = new NonEmptyStringPredicate();

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        String it = (String) obj;
        return !it.isEmpty();
    }
}
