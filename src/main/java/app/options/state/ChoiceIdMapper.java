package app.options.state;

/** The name validateOptionValue gives OptionIdExtractor; INSTANCE is the same object. */
public final class ChoiceIdMapper {
    public static final OptionIdExtractor INSTANCE = OptionIdExtractor.INSTANCE;

    private ChoiceIdMapper() {
    }
}
