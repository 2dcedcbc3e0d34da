/*
 * Clears the filter selection on click: selected categories, category options and selected option
 * values are set empty, and each global option is rebuilt. The reset and has-filter flags are then
 * refreshed before the view redraws. The search query is left unchanged.
 */
package app.filter.listeners;

import android.view.View;

import de.galtario.supersense.radar.ui.filter.FilterFragment;

import app.options.state.FilterOptionsPresenter;
import app.options.state.OptionItem;

import java.util.Collections;

public final class ClearFiltersClickListener implements View.OnClickListener {
    public final FilterFragment fragment;

    @Override
    public final void onClick(View view) {
        FilterOptionsPresenter filterOptionsPresenter = (FilterOptionsPresenter) this.fragment.presenter;
        filterOptionsPresenter.state.setSelectedCategories(Collections.emptySet());
        filterOptionsPresenter.state.setCategoryOptions(Collections.emptyList());
        filterOptionsPresenter.state.setSelectedOptionValues(Collections.emptyMap());
        // Runs after the selections are emptied, so rebuildOptions sees the cleared state.
        for (OptionItem optionItem : filterOptionsPresenter.state.globalOptions) {
            filterOptionsPresenter.rebuildOptions(optionItem.option);
        }
        filterOptionsPresenter.updateHasFilter();
        filterOptionsPresenter.updateResetEnabled();
        filterOptionsPresenter.view.showState(filterOptionsPresenter.state);
    }

    public ClearFiltersClickListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }
}
