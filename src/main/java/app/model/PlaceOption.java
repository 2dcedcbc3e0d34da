/*
 * Holds one option set on a place as an immutable value, where the id, place, name and type are
 * required and the category and selected value may be null. Each value is stored twice: once in a
 * private prefixed field that lombok uses for getters such as getId(), equality and toString, and
 * once in a public final copy that callers read directly.
 */
package app.model;

import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * A single option set on a particular place.
 */
@Value
@Accessors(prefix = "i")
public class PlaceOption {
    /**
     * The Include names make toString print id, placeId, name and so on instead of the prefixed
     * field names.
     */
    @ToString.Include(name = "id")
    @NonNull OptionId iId;
    @ToString.Include(name = "placeId")
    @NonNull PlaceId iPlaceId;
    @ToString.Include(name = "name")
    @NonNull String iName;
    @ToString.Include(name = "type")
    @NonNull OptionType iType;
    @ToString.Include(name = "categoryId")
    CategoryId iCategoryId;
    @ToString.Include(name = "order")
    int iOrder;
    @ToString.Include(name = "selectedValue")
    Object iSelectedValue;

    /** The same values, under the names its callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final OptionId id;
    /**
     * These copies are excluded from equals, hashCode and toString, so each value is neither
     * compared nor printed twice.
     */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final PlaceId placeId;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final String name;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final OptionType type;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final CategoryId categoryId;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int order;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final Object selectedValue;

    public PlaceOption(@NonNull OptionId id, @NonNull PlaceId placeId, @NonNull String name,
                       @NonNull OptionType type, CategoryId categoryId, int order,
                       Object selectedValue) {
        // The prefixed fields are assigned before the copies read them, because Java rejects
        // reading a blank final field before it is set.
        iId = id;
        iPlaceId = placeId;
        iName = name;
        iType = type;
        iCategoryId = categoryId;
        iOrder = order;
        iSelectedValue = selectedValue;
        this.id = iId;
        this.placeId = iPlaceId;
        this.name = iName;
        this.type = iType;
        this.categoryId = iCategoryId;
        this.order = iOrder;
        this.selectedValue = iSelectedValue;
    }
}
