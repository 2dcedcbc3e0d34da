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
    @NonNull public final String title;
    public final int rank;
    public final int total;

    @Builder
    private Category(CategoryId kind,
                     String title,
                     int rank,
                     int total) {

        this.kind = kind;
        this.title = Objects.requireNonNull(title, "title is marked non-null but is null");
        this.rank = rank;
        this.total = total;
    }
}
