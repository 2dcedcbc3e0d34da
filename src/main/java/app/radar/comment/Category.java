package app.radar.comment;

import app.model.CategoryId;

import java.util.Objects;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

/**
 * Only title is required; kind may be null. Equality includes rank and total, so differing counts
 * make otherwise identical categories unequal.
 */
@EqualsAndHashCode
public final
class Category {

    public final CategoryId kind;
    /** The same id as kind, under the name the map fragment reads. */
    @EqualsAndHashCode.Exclude public final CategoryId category;
    /** The same id as kind, under the name the filter listeners read. */
    @EqualsAndHashCode.Exclude public final CategoryId data;
    @NonNull public final String title;
    public final int rank;
    public final int total;

    @Builder
    private Category(CategoryId kind,
                     String title,
                     int rank,
                     int total) {

        this.kind = kind;
        this.category = this.kind;
        this.data = this.kind;
        this.title = Objects.requireNonNull(title, "title is marked non-null but is null");
        this.rank = rank;
        this.total = total;
        this.placePickerKey = this.kind;
    }

    /** The constructor with the trailing marker argument the mapping code passes (ignored). */
    public Category(CategoryId kind, String title, int rank, int total, Object marker) {
        this(kind, title, rank, total);
    }

    /** The same id as kind, under the name the add-place spinner reads. */
    @EqualsAndHashCode.Exclude public final CategoryId placePickerKey;
}
