package app.options.state;

/** The name validateOptionValue gives StringCaster; INSTANCE is the same object. */
public final class ValueIdMapper {
    public static final StringCaster INSTANCE = StringCaster.INSTANCE;

    private ValueIdMapper() {
    }
}
