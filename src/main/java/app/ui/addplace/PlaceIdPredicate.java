/*
 * Matches a Category whose placePickerKey.commentImageResId equals the given id, the same number
 * PlaceSpinnerAdapter returns as its item id; a null id throws.
 */
package app.ui.addplace;

import app.radar.comment.Category;

import java.util.function.Predicate;

public final class PlaceIdPredicate implements Predicate {
    public final Integer placeId;

    public PlaceIdPredicate(Integer num) {
        this.placeId = num;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Category category = (Category) obj;
        return category.placePickerKey.commentImageResId == this.placeId.intValue();
    }
}
