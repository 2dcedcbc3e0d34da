/*
 * Stores each emitted search text as the presenter's query. Only when it differs from the stored
 * one does it refresh the reset and has-filter flags and redraw the view.
 */
package app.filter.listeners;

import de.galtario.supersense.radar.ui.filter.FilterFragment;

import app.options.state.FilterOptionsPresenter;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class SearchQueryConsumer implements Consumer {
    public final FilterFragment fragment;

    @Override
    public final void accept(Object obj) {
        FilterFragment filterFragment = this.fragment;
        String str = (String) obj;
        FilterOptionsPresenter filterOptionsPresenter = (FilterOptionsPresenter) filterFragment.presenter;
        boolean z = false;
        // The text is compared and stored untrimmed, so "a" and "a " count as different queries;
        // ApplyFiltersClickListener trims it later.
        if (!Objects.equals(filterOptionsPresenter.state.query, str)) {
            filterOptionsPresenter.state.query = str;
            z = true;
        }
        if (z) {
            filterOptionsPresenter.updateResetEnabled();
            filterOptionsPresenter.updateHasFilter();
            filterOptionsPresenter.view.showState(filterOptionsPresenter.state);
        }
    }

    public SearchQueryConsumer(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }
}
