/*
 * Tests whether a String is among the view holder's selectedKeys, read at call time so later
 * changes to that set are seen; a non-String argument throws ClassCastException.
 */
package app.filter.listeners;

import java.util.function.Predicate;

public final class ContainsOptionPredicate implements Predicate {
    public final FilterOptionsAdapter.ChipOptionViewHolder holder;

    public ContainsOptionPredicate(FilterOptionsAdapter.ChipOptionViewHolder chipOptionViewHolder) {
        this.holder = chipOptionViewHolder;
    }

    @Override
    public final boolean test(Object obj) {
        FilterOptionsAdapter.ChipOptionViewHolder chipOptionViewHolder = this.holder;
        String str = (String) obj;
        return chipOptionViewHolder.selectedKeys.contains(str);
    }
}
