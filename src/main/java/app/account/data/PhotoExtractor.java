package app.account.data;

import app.model.Option;
import app.model.OptionId;
import java.util.function.Function;

/**
 * Stateless function, shared through INSTANCE, that returns an option's id.
 */
public final class PhotoExtractor implements Function<Option, OptionId> {

    public static final PhotoExtractor INSTANCE = new PhotoExtractor();

    @Override
    public final OptionId apply(Option option) {
        return option.id;
    }
}
