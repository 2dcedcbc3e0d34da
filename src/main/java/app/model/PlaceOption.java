package app.model;

import lombok.NonNull;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * A single option set on a particular place.
 */
@Value
@lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC, makeFinal = true)
@Accessors(prefix = "i")
public class PlaceOption {
    /**
     * Only these four fields are null-checked; category and selected value may be null.
     */
    @NonNull OptionId id;
    @NonNull PlaceId placeId;
    @NonNull String name;
    @NonNull OptionType type;
    CategoryId categoryId;
    int order;
    Object selectedValue;
}
