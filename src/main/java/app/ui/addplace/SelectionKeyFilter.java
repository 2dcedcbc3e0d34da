package app.ui.addplace;

/**
 * The name the checkbox adapter uses for the filter that keeps the non-empty selection keys; it
 * holds the same instance as NonEmptyStringPredicate.
 */
public final class SelectionKeyFilter {
    public static final NonEmptyStringPredicate INSTANCE = NonEmptyStringPredicate.INSTANCE;

    private SelectionKeyFilter() {
    }
}
