/*
 * Applies the filter screen's choices on click. It first re-checks option validity in the
 * presenter's state and redraws the view if anything changed. Then, if the state is visible, it
 * either commits an empty result and goes back, or runs a nearby-places search, commits its result
 * and navigates up. All work goes through the FilterOptionsPresenter held by the fragment; the
 * listener keeps no state of its own.
 */
package app.filter.listeners;

import android.view.View;

import de.galtario.supersense.radar.ui.filter.FilterFragment;

import app.ui.mvp.MvpRouter;
import app.model.CategoryId;
import app.model.LocationCoordinates;
import app.model.LocationRegion;
import app.radar.comment.OptionModel;
import app.presenter.rx.CombinedErrorTransformer;
import app.options.state.FilterOptionsPresenter;
import app.options.state.OptionItem;
import app.options.state.OptionsState;
import app.place.usecase.NearbyPlacesUseCase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ApplyFiltersClickListener implements View.OnClickListener {
    public final FilterFragment fragment;

    @Override
    public final void onClick(View view) {
        // z records whether any option's validity changed; it drives the reload of category
        // options and the redraw below.
        boolean z;
        FilterOptionsPresenter filterOptionsPresenter = (FilterOptionsPresenter) this.fragment.presenter;
        boolean updateSelectAllState = filterOptionsPresenter.updateSelectAllState();
        if (!filterOptionsPresenter.selectedItems.isEmpty()) {
            z = false;
            // Every selected item is refreshed, with no early exit once z is true, so each one's
            // validity is brought up to date.
            for (OptionModel refreshValidity : filterOptionsPresenter.selectedItems) {
                if (filterOptionsPresenter.refreshValidity(refreshValidity)) {
                    z = true;
                }
            }
            // The global option view models are rebuilt from selectedItems only when a selected
            // item actually changed.
            if (z) {
                OptionsState optionsState = filterOptionsPresenter.state;
                List<OptionItem> viewModels = filterOptionsPresenter.toViewModels(filterOptionsPresenter.selectedItems);
                Objects.requireNonNull(optionsState);
                Objects.requireNonNull(viewModels, "iGlobalOptions is marked non-null but is null");
                optionsState.globalOptions = viewModels;
            }
        } else {
            z = false;
        }
        ArrayList arrayList = new ArrayList();
        // Gathers the option models of every selected category; requireNonNull throws if a
        // selected category id has no entry in itemsByCategory.
        for (Integer num : filterOptionsPresenter.state.selectedCategories) {
            Map<CategoryId, List<OptionModel>> map = filterOptionsPresenter.itemsByCategory;
            Object obj = map.get(new CategoryId(num.intValue()));
            Objects.requireNonNull(obj);
            arrayList.addAll((Collection) obj);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (filterOptionsPresenter.refreshValidity((OptionModel) it.next())) {
                z = true;
            }
        }
        if (z) {
            filterOptionsPresenter.loadCategoryOptions();
        }
        // A change reported by updateSelectAllState counts as well, so the flags and the view
        // update when either it or a validity refresh reported one.
        if (updateSelectAllState || z) {
            filterOptionsPresenter.updateHasFilter();
            filterOptionsPresenter.updateResetEnabled();
        }
        if (updateSelectAllState || z) {
            filterOptionsPresenter.view.showState(filterOptionsPresenter.state);
        }
        if (filterOptionsPresenter.state.visible) {
            // A blank query such as "  " trims to "" and is sent as null; empty category and
            // option collections are likewise sent as null.
            String obj2 = filterOptionsPresenter.state.query.trim();
            if (obj2.isEmpty()) {
                obj2 = null;
            }
            LocationCoordinates locationCoordinates = filterOptionsPresenter.itemMapper;
            Objects.requireNonNull(locationCoordinates, "centerLocation is marked non-null but is null");
            LocationRegion locationRegion = filterOptionsPresenter.optionMapper;
            Objects.requireNonNull(locationRegion, "bounds is marked non-null but is null");
            Set<Integer> set = filterOptionsPresenter.state.selectedCategories.isEmpty() ? null : filterOptionsPresenter.state.selectedCategories;
            Map map2 = filterOptionsPresenter.state.selectedOptionValues.isEmpty() ? null : filterOptionsPresenter.state.selectedOptionValues;
            NearbyPlacesUseCase.SearchParams searchParams = new NearbyPlacesUseCase.SearchParams(obj2, set, locationCoordinates, locationRegion, map2);
            // With no query, categories or option values there is nothing to search, so null is
            // committed and the screen goes back without a request.
            if (filterOptionsPresenter.state.query.trim().isEmpty() && filterOptionsPresenter.state.selectedCategories.isEmpty() && filterOptionsPresenter.state.selectedOptionValues.isEmpty()) {
                filterOptionsPresenter.commitState(null);
                filterOptionsPresenter.router.navigateBack();
            } else {
                CompositeDisposable disposables = filterOptionsPresenter.disposables;
                Single request = filterOptionsPresenter.settingsStore.execute(searchParams).compose(new CombinedErrorTransformer(filterOptionsPresenter)).doOnSuccess(result -> filterOptionsPresenter.commitState((List) result));
                // navigateUp runs only after a successful search, because doOnComplete is skipped
                // on error and onErrorComplete then swallows it. The subscription joins the
                // presenter's disposables so it ends with them.
                disposables.add(Completable.fromSingle(request).doOnComplete(((MvpRouter) filterOptionsPresenter.router)::navigateUp).onErrorComplete().subscribe());
            }
        }
    }

    public ApplyFiltersClickListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }
}
