/*
 * Predicate that rejects photos whose uniqueId.id is in the given set and keeps the rest.
 */
package app.place.validation;

import java.util.function.Predicate;

import java.util.Set;

import app.radar.comment.PhotoModel;

public final class ExcludedIdFilter implements Predicate {
    public final Set excludedIds;

    public ExcludedIdFilter(Set set) {
        this.excludedIds = set;
    }

    @Override
    public final boolean test(Object obj) {
        // The set is held by reference, so later changes to it alter the results.
        return !this.excludedIds.contains(((PhotoModel) obj).uniqueId.id);
    }
}
