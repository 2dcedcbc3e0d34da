/*
 * Ties a FilterFragment to the adapter's ChipListener interface, which declares no methods, so it
 * only carries the reference.
 */
package app.filter.listeners;

import de.galtario.supersense.radar.ui.filter.FilterFragment;

public final class FilterFragmentHolder implements FilterCategoryAdapter.ChipListener {
    public final FilterFragment fragment;

    public FilterFragmentHolder(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }
}
