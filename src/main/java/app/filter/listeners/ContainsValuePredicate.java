/*
 * Tests whether a String appears in the view holder's selectedKeys as they stand at call time;
 * passing anything other than a String throws ClassCastException.
 */
package app.filter.listeners;

import java.util.function.Predicate;

public final class ContainsValuePredicate implements Predicate {
    public final FilterOptionsAdapter.ChipOptionViewHolder holder;

    public ContainsValuePredicate(FilterOptionsAdapter.ChipOptionViewHolder chipOptionViewHolder) {
        this.holder = chipOptionViewHolder;
    }

    @Override
    public final boolean test(Object obj) {
        FilterOptionsAdapter.ChipOptionViewHolder chipOptionViewHolder = this.holder;
        String str = (String) obj;
        return chipOptionViewHolder.selectedKeys.contains(str);
    }
}
