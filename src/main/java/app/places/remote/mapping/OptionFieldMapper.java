/*
 * Maps a stored option value from the API into a PlaceOption tied to the given place. The type
 * string is parsed with the injected parser, and an unknown type throws IllegalArgumentException
 * through UnknownOptionTypeSupplier. The place id and the name must be non-null, while the
 * category id becomes null when it is absent.
 */
package app.places.remote.mapping;

import app.model.CategoryId;
import app.model.OptionId;
import app.model.OptionType;
import app.model.PlaceId;
import app.model.PlaceOption;
import app.places.OptionValue;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

import java.util.Objects;

public class OptionFieldMapper
        implements BiFunction<PlaceId, OptionValue, PlaceOption> {

    public final Function<String, Optional<OptionType>> typeParser;

    public OptionFieldMapper(final Function<String, Optional<OptionType>> typeParser) {
        this.typeParser = typeParser;
    }

    @Override
    public PlaceOption apply(
            final PlaceId placeId,
            final OptionValue value
    ) {
        final var id = Objects.requireNonNull(placeId, "placeId is marked non-null but is null");
        // A value without a category is kept, with a null CategoryId, instead of being rejected.
        final var categoryId = value.getCategoryId() != null
                ? new CategoryId(value.getCategoryId())
                : null;
        final var fieldId = new OptionId(value.getId());
        final var name = Objects.requireNonNull(value.getName(), "name is marked non-null but is null");
        // The supplier is only invoked when the parser returns empty. The message it builds names
        // the unrecognised type.
        final var type = typeParser
                .apply(value.getType())
                .orElseThrow(new UnknownOptionTypeSupplier(value));
        Objects.requireNonNull(type, "type is marked non-null but is null");
        final var position = value.getShowOrder();
        // The value is passed through unchanged and is not checked against the parsed type.
        final var fieldValue = value.getValue();
        return new PlaceOption(
                fieldId,
                id,
                name,
                type,
                categoryId,
                position,
                fieldValue
        );
    }
}
