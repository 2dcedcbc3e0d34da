package app.model;

import lombok.NonNull;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * A single option set on a particular place.
 */
@Value
@Accessors(prefix = "i")
public class PlaceOption {
    /**
     * Only these four fields are null-checked; category and selected value may be null.
     */
    @NonNull OptionId iId;
    @NonNull PlaceId iPlaceId;
    @NonNull String iName;
    @NonNull OptionType iType;
    CategoryId iCategoryId;
    int iOrder;
    Object iSelectedValue;
}
