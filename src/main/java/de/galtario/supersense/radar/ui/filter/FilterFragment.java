/*
 * Runs a filter screen for the radar map. In onCreate it checks the three required navigation
 * arguments (result_key, map_center and map_boundary) and builds a FilterOptionsPresenter from the
 * injected component's providers. onCreateView inflates the layout into a ReportFormBinding, and
 * onViewCreated wires the category chips, the option list, the search field's text stream and
 * focus listener, and the debounced submit action, then restores the presenter's state and
 * attaches this router. The presenter reports back through showState, which forwards to render;
 * render updates visibility, the search text, the enabled flags and both lists. onDestroyView
 * reverses the view wiring and nulls the view references, while the presenter lives on for the
 * next view.
 */
package de.galtario.supersense.radar.ui.filter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DiffUtil;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.common.ParcelableLocationCoordinates;
import de.galtario.supersense.radar.ui.common.ParcelableLocationRegion;

import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import app.main.core.AppComponent;
import app.main.AppComponent.ReportModuleFactoryImpl;
import app.ui.adapter.ViewGroupDiffer;
import app.ui.util.FocusChangeBroadcaster;
import app.ui.mvp.MvpRouter;
import app.main.core.common.view.mvp.RouterPresenter;
import app.ui.mvp.Titled;
import app.place.usecase.NearbyPlacesUseCase;
import app.model.LocationCoordinates;
import app.model.LocationRegion;
import app.radar.comment.Category;
import app.main.core.radar.presentation.base.BasePresenter;
import app.location.nearby.NearbyPlacesSupplier;
import app.location.nearby.PlacesByPostMapper;
import app.location.nearby.SortedCategoriesSupplier;
import app.options.state.FilterOptionsPresenter;
import app.options.state.FilterState;
import app.options.state.OptionItem;
import app.options.state.OptionPresenter;
import app.options.state.OptionsState;
import app.options.state.OptionsView;
import app.options.state.TitledValue;
import app.places.remote.mapping.PlaceMapper;
import app.radar.deeplink.RadarUtils;
import app.radar.filter.binding.ReportFormBinding;
import app.filter.listeners.ApplyFiltersClickListener;
import app.filter.listeners.BaseFilterFragment;
import app.filter.listeners.ClearFiltersClickListener;
import app.filter.listeners.FilterCategoryAdapter;
import app.filter.listeners.FilterFragmentArgs;
import app.filter.listeners.FilterFragmentHolder;
import app.filter.listeners.FilterOptionChangeHandler;
import app.filter.listeners.FilterOptionsAdapter;
import app.filter.listeners.FilterPairMapper;
import app.filter.listeners.FilterTextExtractor;
import app.filter.listeners.FocusListenerHolder;
import app.filter.listeners.OptionKeyExtractor;
import app.filter.listeners.SearchFocusListener;
import app.filter.listeners.SearchQueryConsumer;
import app.filter.listeners.SelectedValuePredicate;
import app.filter.listeners.ViewUpdateRunnable;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import io.reactivex.disposables.CompositeDisposable;

public class FilterFragment extends BaseFilterFragment implements OptionsView, MvpRouter {
    public static final int DEFAULT_SORT_ORDER = 0;

    /**
     * Holds the search-text subscription made in onViewCreated; onDestroyView uses clear rather
     * than dispose, so the same container accepts new subscriptions when the view is recreated.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Chip items are (category, selected) pairs. Identity is the category kind, so toggling a
     * selection keeps the same chip and only changes its contents.
     */
    public final DiffUtil.ItemCallback<Pair<Category, Boolean>> chipDiffCallback =
            new DiffUtil.ItemCallback<Pair<Category, Boolean>>() {
                @Override
                public boolean areItemsTheSame(Pair<Category, Boolean> oldItem, Pair<Category, Boolean> newItem) {
                    // The reference check short-circuits; otherwise two kinds that are both null
                    // also count as the same item under Objects.equals.
                    return oldItem == newItem || Objects.equals(oldItem.first.kind, newItem.first.kind);
                }

                @Override
                public boolean areContentsTheSame(Pair<Category, Boolean> oldItem, Pair<Category, Boolean> newItem) {
                    // android.util.Pair equality compares both members, so a flipped selection
                    // flag or an unequal Category marks the chip as changed.
                    return Objects.equals(oldItem, newItem);
                }
            };
    /**
     * onDestroyView removes pending posts of this runnable from the root view, so it cannot run
     * once the view is gone.
     */
    public final Runnable hideKeyboardRunnable = new ViewUpdateRunnable(this);
    /**
     * The same instance is added to the search field's broadcaster and later removed by identity,
     * so it must not be replaced.
     */
    public final View.OnFocusChangeListener focusChangeListener = new SearchFocusListener(this);

    /**
     * Must be set before onCreate, which casts it to ReportModuleFactoryImpl to reach its
     * component; any other implementation throws ClassCastException there.
     */
    public FilterOptionsPresenter.ReportModuleFactory presenterFactory;

    /**
     * Non-null only between showProgress and hideProgress.
     */
    public ProgressDialog progressDialog;

    /**
     * Null until the options menu is created and again after onDestroyOptionsMenu; render checks
     * it before touching it.
     */
    public MenuItem submitMenuItem;
    public FilterCategoryAdapter categoryAdapter;
    /**
     * Set by onCreateView only when every required view is found, and nulled in onDestroyView;
     * methods that touch views rely on it being set.
     */
    public ReportFormBinding binding;
    /**
     * Created once in onCreate and kept across view recreation; onDestroyView only detaches this
     * view and router from it.
     */
    public OptionPresenter presenter;
    /**
     * Last state passed to render.
     */
    public OptionsState filterState;

    /**
     * Built per view in onViewCreated and also used by the submit menu item, which calls it with a
     * null view.
     */
    public View.OnClickListener submitClickListener;

    public FilterOptionsAdapter filterAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Each required argument is checked for presence before it is copied into the map. A
        // missing key throws IllegalArgumentException, and so does a null value for either
        // location argument.
        final Bundle arguments = requireArguments();
        final HashMap<String, Object> fragmentArgs = new HashMap<>();
        // The class loader must be set before any get, so the Parcelable location arguments can be
        // unmarshalled with the app's classes.
        arguments.setClassLoader(FilterFragmentArgs.class.getClassLoader());
        if (!arguments.containsKey("result_key")) {
            throw new IllegalArgumentException("Required argument \"result_key\" is missing and does not have an android:defaultValue");
        }
        // Only the key's presence is checked here; a null string is accepted.
        fragmentArgs.put("result_key", arguments.getString("result_key"));
        if (!arguments.containsKey("map_center")) {
            throw new IllegalArgumentException("Required argument \"map_center\" is missing and does not have an android:defaultValue");
        }
        // This guards the cast below: a Bundle value can only be restored as this class if the
        // class is Parcelable or Serializable.
        if (!Parcelable.class.isAssignableFrom(ParcelableLocationCoordinates.class)
                && !Serializable.class.isAssignableFrom(ParcelableLocationCoordinates.class)) {
            throw new UnsupportedOperationException(ParcelableLocationCoordinates.class.getName()
                    + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A stored value of another type would throw ClassCastException here.
        final ParcelableLocationCoordinates mapCenterArg = (ParcelableLocationCoordinates) arguments.get("map_center");
        if (mapCenterArg == null) {
            throw new IllegalArgumentException("Argument \"map_center\" is marked as non-null but was passed a null value.");
        }
        fragmentArgs.put("map_center", mapCenterArg);
        if (!arguments.containsKey("map_boundary")) {
            throw new IllegalArgumentException("Required argument \"map_boundary\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(ParcelableLocationRegion.class)
                && !Serializable.class.isAssignableFrom(ParcelableLocationRegion.class)) {
            throw new UnsupportedOperationException(ParcelableLocationRegion.class.getName()
                    + " must implement Parcelable or Serializable or must be an Enum.");
        }
        final ParcelableLocationRegion mapBoundaryArg = (ParcelableLocationRegion) arguments.get("map_boundary");
        if (mapBoundaryArg == null) {
            throw new IllegalArgumentException("Argument \"map_boundary\" is marked as non-null but was passed a null value.");
        }
        fragmentArgs.put("map_boundary", mapBoundaryArg);

        // Both values are unwrapped into the plain domain types the presenter takes.
        final LocationCoordinates mapCenter = ((ParcelableLocationCoordinates) fragmentArgs.get("map_center")).getCoordinates();
        final LocationRegion mapBoundary = ((ParcelableLocationRegion) fragmentArgs.get("map_boundary")).getRegion();

        // Build the presenter from the dependencies of the injected component
        final AppComponent.ScreenComponent component = ((ReportModuleFactoryImpl) presenterFactory).component.screenComponent;
        final Resources resources = component.activityComponent.resourcesProvider.get();
        final NearbyPlacesSupplier nearbyPlacesSupplier = component.activityComponent.nearbyPlacesSupplier();
        final SortedCategoriesSupplier sortedCategoriesSupplier = component.activityComponent.sortedCategoriesSupplier();
        final PlacesByPostMapper placesByPostMapper = component.activityComponent.placesByPostMapper();
        // The use case is built fresh for each fragment, with a new PlaceMapper and app-level
        // providers, while the other suppliers come from the activity component.
        final NearbyPlacesUseCase nearbyPlacesUseCase = new NearbyPlacesUseCase(
                component.appComponent.placesServiceProvider.get(),
                new PlaceMapper(),
                component.appComponent.placesCacheProvider.get(),
                component.appComponent.settingsProvider.get(),
                component.appComponent.schedulerProvider.get());
        // This state is the presenter's starting point; onViewCreated may later pass saved state
        // to restoreState.
        final FilterState initialFilterState = component.filterComponent.filterStateProvider.get();

        // The view is not attached here; that happens in onViewCreated through restoreState.
        this.presenter = new FilterOptionsPresenter(
                resources,
                nearbyPlacesSupplier,
                sortedCategoriesSupplier,
                placesByPostMapper,
                nearbyPlacesUseCase,
                initialFilterState,
                mapCenter,
                mapBoundary
        );
    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // Runs only while categoryAdapter is null, so the adapter and its chip differ are set up
        // once per view; onDestroyView drops the adapter.
        if (categoryAdapter == null) {
            categoryAdapter = new FilterCategoryAdapter();
            // Chip interactions go to this holder, which wraps the fragment.
            categoryAdapter.listener = new FilterFragmentHolder(this);
            // The differ renders the adapter's items as children of the chip group and uses
            // chipDiffCallback to match old chips with new ones.
            final ViewGroupDiffer<Pair<Category, Boolean>> diff = new ViewGroupDiffer<>(binding.categoriesChips, chipDiffCallback);
            final FilterCategoryAdapter newAdapter = categoryAdapter;
            final BaseAdapter currentAdapter = diff.adapter;
            // This installs the adapter on the differ. It unhooks any previous adapter's observer,
            // empties the tracked items and the chip views, then registers the differ's observer
            // on the new adapter. refresh runs right away only when the adapter already holds
            // items.
            if (currentAdapter != newAdapter) {
                if (currentAdapter != null) {
                    currentAdapter.unregisterDataSetObserver(diff.dataSetObserver);
                }
                diff.items = Collections.emptyList();
                diff.viewGroup.removeAllViews();
                diff.adapter = newAdapter;
                if (newAdapter != null) {
                    newAdapter.registerDataSetObserver(diff.dataSetObserver);
                    if (!newAdapter.isEmpty()) {
                        diff.refresh();
                    }
                }
            }
        }

        // The options list scrolls vertically and is not reversed.
        binding.optionsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        binding.resetFiltersButton.setOnClickListener(new ClearFiltersClickListener(this));

        // A new adapter is built for each view. Option edits go to FilterOptionChangeHandler, and
        // item focus goes through the shared focusChangeListener.
        filterAdapter = new FilterOptionsAdapter(requireContext(), new FilterOptionChangeHandler(this), new FocusListenerHolder(focusChangeListener));
        binding.optionsRecyclerView.setAdapter(filterAdapter);
        RadarUtils.disableChangeAnimations(binding.optionsRecyclerView);

        // skipInitialValue drops the text emitted on subscribe, so only later changes reach
        // SearchQueryConsumer. That includes the setText done in render.
        final InitialValueObservable<TextViewTextChangeEvent> textChangeEvents = RxTextView.textChangeEvents(binding.searchEditText);
        disposables.add(
                textChangeEvents.skipInitialValue()
                        .map(FilterTextExtractor.INSTANCE)
                        .subscribe(new SearchQueryConsumer(this))
        );

        // Null is passed on when there is no saved bundle or it lacks the key written by
        // onSaveInstanceState.
        final Parcelable savedState = savedInstanceState != null && savedInstanceState.containsKey("state_presenter")
                ? savedInstanceState.getParcelable("state_presenter")
                : null;

        // The debounced wrapper is created per view; onOptionsItemSelected routes the menu submit
        // through it too.
        this.submitClickListener = RadarUtils.debounceClick(new ApplyFiltersClickListener(this));

        // Share the search field's focus listener slot with any listener already set
        final View searchField = binding.searchEditText;
        final View.OnFocusChangeListener currentListener = searchField.getOnFocusChangeListener();
        final FocusChangeBroadcaster broadcaster;
        // An existing broadcaster is reused so all its listeners keep firing. Otherwise a new one
        // is made, and any plain listener already on the field is moved into it so it still gets
        // events.
        if (currentListener instanceof FocusChangeBroadcaster) {
            broadcaster = (FocusChangeBroadcaster) currentListener;
        } else {
            broadcaster = new FocusChangeBroadcaster(null);
            if (currentListener != null) {
                broadcaster.listeners.add(currentListener);
            }
        }
        // onDestroyView removes this exact instance again, leaving the other listeners in place.
        broadcaster.listeners.add(focusChangeListener);
        searchField.setOnFocusChangeListener(broadcaster);

        ((FilterOptionsPresenter) presenter).restoreState(this, savedState);
        ((RouterPresenter) presenter).attachRouter(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself.
        final View root = inflater.inflate(R.layout.fragment_filter, container, false);
        // missingId always names the lookup being tried. The first null lookup leaves or sets its
        // id and falls through to the throw; for example, a missing scroll view yields a message
        // naming radar_filter_scroll_view.
        int missingId = R.id.radar_filter_categories_chips;
        ChipGroup categoriesChips = (ChipGroup) root.findViewById(R.id.radar_filter_categories_chips);
        if (categoriesChips != null) {
            missingId = R.id.radar_filter_categories_title;
            TextView categoriesTitle = (TextView) root.findViewById(R.id.radar_filter_categories_title);
            if (categoriesTitle != null) {
                missingId = R.id.radar_filter_category_options_recycler_view;
                RecyclerView optionsRecyclerView = (RecyclerView) root.findViewById(R.id.radar_filter_category_options_recycler_view);
                if (optionsRecyclerView != null) {
                    missingId = R.id.radar_filter_filters_title;
                    TextView filtersTitle = (TextView) root.findViewById(R.id.radar_filter_filters_title);
                    if (filtersTitle != null) {
                        // The root is cast to ConstraintLayout and passed twice to the binding, as
                        // its root and as a layout field; a root of another type throws
                        // ClassCastException.
                        ConstraintLayout layout = (ConstraintLayout) root;
                        Button resetFiltersButton = (Button) root.findViewById(R.id.radar_filter_reset_filters_button);
                        if (resetFiltersButton != null) {
                            NestedScrollView scrollView = (NestedScrollView) root.findViewById(R.id.radar_filter_scroll_view);
                            if (scrollView != null) {
                                TextInputEditText searchEditText = (TextInputEditText) root.findViewById(R.id.radar_filter_search_text_input_edit_text);
                                if (searchEditText != null) {
                                    TextInputLayout searchInputLayout = (TextInputLayout) root.findViewById(R.id.radar_filter_search_text_input_layout);
                                    if (searchInputLayout != null) {
                                        binding = new ReportFormBinding(layout, categoriesChips, categoriesTitle, optionsRecyclerView,
                                                filtersTitle, layout, resetFiltersButton, scrollView, searchEditText, searchInputLayout);
                                        return layout;
                                    }
                                    missingId = R.id.radar_filter_search_text_input_layout;
                                } else {
                                    missingId = R.id.radar_filter_search_text_input_edit_text;
                                }
                            } else {
                                missingId = R.id.radar_filter_scroll_view;
                            }
                        } else {
                            missingId = R.id.radar_filter_reset_filters_button;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * This can be called when no dialog is shown, and it always resets the requested orientation
     * to unspecified.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public void showProgress() {
        final TypedValue typedValue = new TypedValue();
        // The alertDialogTheme attribute is resolved so the progress dialog uses the app's dialog
        // theme.
        requireContext().getTheme().resolveAttribute(R.attr.alertDialogTheme, typedValue, true);
        final int themeId = typedValue.resourceId;
        final ProgressDialog dialog = new ProgressDialog(requireContext(), themeId);
        // Let the compat delegate apply the dialog theme and the current configuration
        final AppCompatDelegate delegate = AppCompatDelegate.create(dialog, null);
        delegate.setTheme(themeId);
        delegate.onConfigurationChanged(getResources().getConfiguration());
        progressDialog = dialog;
        dialog.setMessage(getString(R.string.radar_generic_message_please_wait));
        // The user cannot dismiss the dialog, so only hideProgress closes it, and the orientation
        // stays locked while it shows.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        RadarUtils.lockOrientation(requireActivity());
    }

    public void navigateToMap() {
        // Navigates with an empty argument bundle and no navigation options.
        NavHostFragment.findNavController(this).navigate(R.id.action_navigate_to_map, new Bundle(), null);
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void showMessage(String message) {
        // Uses the long duration so the presenter's messages stay readable.
        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The menu submit takes the same debounced path as a button click. Other items return
        // false, so other handlers may process them.
        if (item.getItemId() == R.id.action_submit) {
            submitClickListener.onClick(null);
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the key that onViewCreated reads back for restoreState.
        outState.putParcelable("state_presenter", ((FilterOptionsPresenter) presenter).saveState());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // Kept so render can enable or disable submit.
        this.submitMenuItem = menu.findItem(R.id.action_submit);
    }

    @Override
    public void onDestroyOptionsMenu() {
        submitMenuItem = null;
    }

    @Override
    public void onDestroyView() {
        // Pending hide-keyboard posts are dropped before the view goes away.
        requireView().removeCallbacks(hideKeyboardRunnable);

        final InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the soft keyboard tied to this view's window before the view is destroyed.
        inputMethodManager.hideSoftInputFromWindow(requireView().getWindowToken(), 0);

        // After clear, search edits no longer reach SearchQueryConsumer, and the container can be
        // reused by the next view.
        disposables.clear();
        ((RouterPresenter) presenter).detachRouter(this);
        ((BasePresenter) presenter).detachView(this);

        super.onDestroyView();

        // If the listener was set directly, it is cleared. If it sits inside a broadcaster, only
        // this listener is removed, so others still fire.
        final View searchField = binding.searchEditText;
        final View.OnFocusChangeListener currentListener = searchField.getOnFocusChangeListener();
        if (currentListener == focusChangeListener) {
            searchField.setOnFocusChangeListener(null);
        } else if (currentListener instanceof FocusChangeBroadcaster) {
            ((FocusChangeBroadcaster) currentListener).listeners.remove(focusChangeListener);
        }
        this.submitClickListener = null;
        // With the adapter nulled, the next onViewCreated builds a new adapter and chip differ.
        this.categoryAdapter = null;
        this.binding = null;
    }

    @Override
    public void showState(OptionsState viewState) {
        render(viewState);
    }

    /** Shows the given state; showState(OptionsState) of OptionsView forwards here. */
    public void render(OptionsState viewState) {
        filterState = viewState;

        // Uses INVISIBLE rather than GONE, so the layout keeps its size until the state is loaded.
        binding.rootView.setVisibility(viewState.loaded ? View.VISIBLE : View.INVISIBLE);

        final TextInputEditText searchView = binding.searchEditText;
        final String query = viewState.query;
        // The text is set only when the query is non-null and differs from the field. This matters
        // because setText fires a text event back to SearchQueryConsumer, and the equality check
        // stops a repeat once both match. Example: a query of "ab" with the field at "a" sets "ab"
        // and puts the cursor at 2.
        if (query != null && searchView.getText() != null && !Objects.equals(searchView.getText().toString(), query)) {
            binding.searchInputLayout.requestFocus();
            searchView.setText(query);
            searchView.setSelection(query.length());

            // The keyboard is requested only if the edit text itself ended up focused after the
            // layout took focus.
            if (searchView.isFocused()) {
                ((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
            }
        }

        // The predicate is built from this state and marks each category as selected or not.
        final SelectedValuePredicate selectionFilter = new SelectedValuePredicate(viewState);

        // enabled drives the submit item, which is skipped while the menu does not exist yet.
        if (filterState != null && submitMenuItem != null) {
            submitMenuItem.setEnabled(filterState.enabled);
        }

        if (filterState != null) {
            // visible decides whether the reset button can be pressed.
            binding.resetFiltersButton.setEnabled(filterState.visible);
        }

        final List<Category> filterItems = viewState.categories;
        final List<OptionItem> globalOptions = viewState.globalOptions;
        final List<OptionItem> categoryOptions = viewState.categoryOptions;
        // The titles and reset button hide only when all three lists are empty. Example: no
        // categories but one global option still shows them.
        if (filterItems.isEmpty() && globalOptions.isEmpty() && categoryOptions.isEmpty()) {
            binding.filtersTitle.setVisibility(View.GONE);
            binding.resetFiltersButton.setVisibility(View.GONE);
            binding.categoriesTitle.setVisibility(View.GONE);
        } else {
            binding.filtersTitle.setVisibility(View.VISIBLE);
            binding.resetFiltersButton.setVisibility(View.VISIBLE);
            binding.categoriesTitle.setVisibility(View.VISIBLE);
        }

        // FilterPairMapper, built with the predicate, turns each category into a (category,
        // selected) pair; the raw List cast retypes the collected result.
        final List<Pair<Category, Boolean>> categoryItems = (List) filterItems.stream()
                .map(new FilterPairMapper(selectionFilter))
                .collect(Collectors.toList());
        // notifyDataSetChanged reaches the differ's observer registered in onViewCreated, which
        // then updates the chips.
        categoryAdapter.items = Collections.unmodifiableList(categoryItems);
        categoryAdapter.notifyDataSetChanged();

        // The common options block comes first, followed by one block per category in category
        // order.
        final List<Titled> filterOptions = Stream.concat(
                buildCommonOptions(globalOptions),
                buildFilterItems(filterItems, categoryOptions)
        ).collect(Collectors.toList());
        filterAdapter.submitList(filterOptions);
    }

    /**
     * Options are grouped by the key that OptionKeyExtractor gives, and each group is then looked
     * up by category kind. Example: categories A and B with options keyed A (two) and C (one)
     * yield A's header plus its two options; B gives nothing, and C's option is dropped.
     */
    public final Stream<Titled> buildFilterItems(List<Category> selectedCategories, List<OptionItem> categoryOptions) {
        if (categoryOptions.isEmpty()) {
            return Stream.empty();
        }

        // The raw Map cast is needed because the key type from OptionKeyExtractor is unknown here;
        // lookups rely on keys being equal to category kinds.
        final Map<?, List<OptionItem>> byCategory = (Map) categoryOptions.stream()
                .collect(Collectors.groupingBy(OptionKeyExtractor.INSTANCE));

        return selectedCategories.stream()
                .flatMap(category -> buildCategoryOptions(byCategory, category));
    }

    /**
     * Returns a header with no icon followed by the options in order, so three global options give
     * four items; an empty list gives none, not a lone header.
     */
    public final Stream<Titled> buildCommonOptions(List<OptionItem> globalOptions) {
        if (globalOptions.isEmpty()) {
            return Stream.empty();
        }

        final String titleText = requireContext().getString(R.string.radar_filter_common_options);
        return Stream.concat(
                Stream.of(new TitledValue(titleText, null)),
                globalOptions.stream().map(Function.identity())
        );
    }

    /**
     * A missing or empty group yields nothing, so no category header appears without options under
     * it. Otherwise the header carries the formatted category title and the icon from RadarUtils.
     */
    private Stream<Titled> buildCategoryOptions(Map<?, List<OptionItem>> byCategory, Category categoryItem) {
        final List<OptionItem> options = byCategory.get(categoryItem.kind);
        if (null == options || options.isEmpty()) {
            return Stream.empty();
        }

        final String titleText = getString(R.string.radar_filter_category_options_format, categoryItem.title);
        final Integer iconRes = RadarUtils.getCategoryIcon(categoryItem);

        return Stream.concat(
                Stream.of(new TitledValue(titleText, iconRes)),
                options.stream().map(Function.identity())
        );
    }

}
