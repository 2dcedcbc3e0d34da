/*
 * Records a new value for one option in the presenter's state. Only if the value differs from the
 * stored one does it refresh that option's validity and rebuild its options. It then updates the
 * reset and has-filter flags and redraws the view.
 */
package app.filter.listeners;

import de.galtario.supersense.radar.ui.filter.FilterFragment;

import app.radar.comment.OptionModel;
import app.options.state.FilterOptionsPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class FilterOptionChangeHandler implements FilterOptionsAdapter.OptionValueListener {
    public final FilterFragment fragment;

    public final void onOptionValueChanged(OptionModel optionModel, Object obj, boolean z) {
        if (z) {
            // The flag only decides whether the search field loses focus first; it does not affect
            // the state update.
            fragment.binding.searchInput.clearFocus();
        }
        FilterOptionsPresenter filterOptionsPresenter = (FilterOptionsPresenter) fragment.presenter;
        boolean z3 = false;
        if (!Objects.equals(filterOptionsPresenter.state.selectedOptionValues.get(optionModel.caption), obj)) {
            // The change is made on a copy that is then set, so the previous map is never altered
            // in place.
            HashMap hashMap = new HashMap(filterOptionsPresenter.state.selectedOptionValues);
            // An empty Set or List removes the key instead of storing it. For example, an empty
            // HashSet for caption "x" drops "x", while null or any other value is stored as given.
            if ((!(obj instanceof Set) || !((Set) obj).isEmpty()) && (!(obj instanceof List) || !((List) obj).isEmpty())) {
                hashMap.put(optionModel.caption, obj);
            } else {
                hashMap.remove(optionModel.caption);
            }
            filterOptionsPresenter.state.setSelectedOptionValues(hashMap);
            z3 = true;
            filterOptionsPresenter.refreshValidity(optionModel);
            filterOptionsPresenter.rebuildOptions(optionModel);
        }
        if (z3) {
            filterOptionsPresenter.updateResetEnabled();
            filterOptionsPresenter.updateHasFilter();
            filterOptionsPresenter.view.showState(filterOptionsPresenter.state);
        }
    }

    public FilterOptionChangeHandler(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    /** Same as onOptionValueChanged, under the name the adapter's view holders call. */
    public final void applyOption(OptionModel optionModel, Object obj, boolean z) {
        onOptionValueChanged(optionModel, obj, z);
    }
}
