/*
 * Holds the editable filter form for an options screen and moves it between three places: a
 * parcelable SavedState, the shared FilterState that commitState writes, and the view.
 * restoreState attaches the view and seeds formState from the saved parcel, or else from
 * searchState. It then loads the options list and, after it, the categories. selectCategories is
 * the main edit path: it prunes chosen values to the options still reachable through streamItems,
 * rebuilds validity statuses and category view models, recomputes the reset and filter flags, and
 * redraws through the view that restoreState attached.
 */
package app.options.state;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import app.model.CategoryId;
import app.model.LocationCoordinates;
import app.model.LocationRegion;
import app.model.OptionType;
import app.model.PlaceId;
import app.place.usecase.NearbyPlacesUseCase;
import app.presenter.rx.BasePresenter;
import app.presenter.rx.ErrorHandlingObservable;
import app.presenter.rx.ErrorMappingObservable;
import app.presenter.rx.Mapper;
import app.presenter.rx.Status;
import app.radar.comment.Category;
import app.radar.comment.OptionModel;
import app.ui.mvp.MvpRouter;
import app.ui.mvp.MvpScreenView;

import java.util.Collection;
import java.util.Arrays;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.reactivex.Single;

import lombok.NonNull;

public final class FilterOptionsPresenter
    extends BasePresenter<OptionsView, MvpRouter>
    implements OptionPresenter {
  public final Supplier<Single<List<Category>>> categoriesSource;
  public final Supplier<Single<List<OptionModel>>> optionsSource;
  public final Mapper<CategoryId, List<OptionModel>> optionsLoader;
  public final NearbyPlacesUseCase settingsStore;
  public final LocationCoordinates itemMapper;
  public final LocationRegion optionMapper;
  /**
   * Committed filter: read by restoreState and updateResetEnabled, and overwritten by commitState.
   */
  public final FilterState searchState;

  /**
   * Live form the view draws; most methods here either replace its collections or change them in
   * place.
   */
  public final OptionsState formState;
  /** The same object as formState, under the name the listeners read. */
  public final OptionsState state;
  /**
   * Options per category, read by streamItems and loadCategoryOptions; a category with no entry
   * contributes no options.
   */
  public final Map<CategoryId, List<OptionModel>> itemsByCategory = new HashMap<>();

  /**
   * Options that streamItems always yields before any category's options.
   */
  public final List<OptionModel> selectedItems = new ArrayList<>();

  public interface Listener {}

  /** What FilterFragment's injected presenter factory implements. */
  public interface ReportModuleFactory extends Listener {}

  /**
   * Starts the form with no selection, an empty query, Status.EMPTY and both flags false; the two
   * map arguments are fresh HashMaps, so they can be changed in place, unlike the immutable empty
   * set and lists.
   */
  public FilterOptionsPresenter(
      Resources resources,
      Supplier<Single<List<Category>>> categoriesSource,
      Supplier<Single<List<OptionModel>>> optionsSource,
      Mapper<CategoryId, List<OptionModel>> optionsLoader,
      NearbyPlacesUseCase settingsStore,
      FilterState searchState,
      LocationCoordinates itemMapper,
      LocationRegion optionMapper) {
    super(resources);
    this.formState =
        new OptionsState(
            false,
            Collections.emptySet(),
            Collections.emptyList(),
            Collections.emptyList(),
            Collections.emptyList(),
            new HashMap<>(),
            "",
            Status.EMPTY,
            new HashMap<>(),
            false,
            false);
    this.state = this.formState;
    this.categoriesSource = categoriesSource;
    this.optionsSource = optionsSource;
    this.optionsLoader = optionsLoader;
    this.settingsStore = settingsStore;
    this.itemMapper = itemMapper;
    this.optionMapper = optionMapper;
    this.searchState = searchState;
    new HashMap<>();
  }

  /**
   * Yields selectedItems first, then the options of each selected category in the set's iteration
   * order; for example, selectedItems [a] and selected categories {7}, with 7 mapped to [b, c],
   * give a, b, c, while a selected id with no entry adds nothing.
   */
  public final Stream<OptionModel> streamItems() {
    Stream<OptionModel> options =
        selectedItems.isEmpty()
            ? Stream.<OptionModel>empty()
            : selectedItems.stream();
    List<OptionModel> categoryOptions = new ArrayList<>();
    for (int categoryId : formState.selectedCategories) {
      List<OptionModel> forCategoryOptions = itemsByCategory.get(new CategoryId(categoryId));

      if (forCategoryOptions != null) {
        categoryOptions.addAll(forCategoryOptions);
      }
    }
    if (!categoryOptions.isEmpty()) {
      options = Stream.concat(options, categoryOptions.stream());
    }
    return options;
  }

  /**
   * True for the six listed types and false for any other, including null.
   */
  public final boolean isSimpleType(OptionType optionType) {
    return optionType == OptionType.Boolean
        || optionType == OptionType.Checkboxes
        || optionType == OptionType.RadioButton
        || optionType == OptionType.Select
        || optionType == OptionType.Integer
        || optionType == OptionType.Float;
  }

  /**
   * A missing caption yields a fresh empty ArrayList, which validateOptionValue accepts in every
   * case: the list checks skip empty lists, and the last case allows an ArrayList.
   */
  public final Object getOptionValue(OptionModel option) {
    Object value = formState.selectedOptionValues.get(option.caption);

    return value != null ? value : new ArrayList<>();
  }

  /**
   * Returns true only when formState.filter actually changes, so a caller can skip a redraw when
   * it does not.
   */
  public final boolean updateSelectAllState() {
    Status filter =
        (formState.selectedCategories == null
                || !formState.selectedCategories.containsAll(formState.selectedCategories))
            ? Status.EmptyStatus.INSTANCE
            : Status.EMPTY;

    if (!Objects.equals(formState.filter, filter)) {
      formState.filter = filter;
      return true;
    }

    return false;
  }

  /**
   * Validates the current value and stores the new status under the caption, returning true only
   * when it differs from the stored one, so an absent old status always counts as a change.
   */
  public final boolean refreshValidity(OptionModel option) {
    boolean found = false;
    Object value = getOptionValue(option);
    Status optionStatus = (Status) formState.optionTypes.get(option.caption);
    Status newStatus = validateOptionValue(option, value);

    if (!Objects.equals(optionStatus, newStatus)) {
      formState.optionTypes.put(option.caption, newStatus);
      found = true;
    }

    return found;
  }

  /**
   * The filter counts as active once any category or any option value is chosen; the query alone
   * does not enable it.
   */
  public final void updateHasFilter() {
    boolean enabled = !formState.selectedCategories.isEmpty()
        || !formState.selectedOptionValues.isEmpty();

    if (formState.enabled != enabled) {
      formState.enabled = enabled;
    }
  }

  /**
   * Reset is offered when anything is set on either side (committed searchState, the query,
   * categories or values), so a committed filter can still be reset after the form was cleared.
   */
  public final void updateResetEnabled() {
    boolean visible =
        (!searchState.isEmpty()
            || !formState.query.isEmpty()
            || !formState.selectedCategories.isEmpty()
            || !formState.selectedOptionValues.isEmpty());

    if (formState.visible != visible) {
      formState.visible = visible;
    }
  }

  /**
   * Rebuilds optionTypes so its keys are exactly the captions from streamItems: a caption already
   * present keeps its status, a new one starts at Status.EMPTY, and captions no longer reachable
   * are dropped.
   */
  public final void refreshValidityStates() {
    // The copy is taken before the clear below, otherwise the old statuses would be lost.
    Map<String, Object> oldSelections =
        formState.optionTypes.isEmpty()
            ? Collections.<String, Object>emptyMap()
            : Collections.unmodifiableMap(new HashMap<>(formState.optionTypes));

    formState.optionTypes.clear();

    for (Iterator<OptionModel> it = streamItems().iterator(); it.hasNext(); ) {
      OptionModel option = it.next();

      formState.optionTypes.put(
          option.caption,
          (oldSelections.containsKey(option.caption)
              ? (Status) oldSelections.get(option.caption)
              : Status.EMPTY));
    }
  }

  /**
   * Copies the form into searchState. The categories, category options and value map are assigned
   * by reference, so the form and searchState share those objects afterwards. A null field stops
   * with a NullPointerException after the earlier fields have already been written.
   */
  public final void commitState(List<PlaceId> previousOrders) {
    // The query is stored trimmed, so "  cafe " commits as "cafe".
    searchState.searchText = formState.query.trim();
    Objects.requireNonNull(
        formState.selectedCategories, "iSelectedCategories is marked non-null but is null");
    searchState.selectedCategories = formState.selectedCategories;
    Objects.requireNonNull(
        formState.categoryOptions, "iCategoryOptions is marked non-null but is null");
    searchState.categoryOptions = formState.categoryOptions;

    final Map<String, Object> shown = formState.selectedOptionValues;

    Objects.requireNonNull(shown, "iSelectedOptionValues is marked non-null but is null");
    searchState.selectedOptionValues = shown;
    searchState.sortOrders = previousOrders;
  }

  /**
   * Collects the options of each selected category into view models and replaces formState's
   * category options; unlike streamItems, it leaves selectedItems out.
   */
  public void loadCategoryOptions() {
    List<OptionModel> categoryOptions = new ArrayList<>();

    for (int categoryId : formState.selectedCategories) {
      if (itemsByCategory.get(new CategoryId(categoryId)) != null) {
        categoryOptions.addAll(itemsByCategory.get(new CategoryId(categoryId)));
      }
    }

    formState.setCategoryOptions(toViewModels(categoryOptions));
  }

  /**
   * An option without a layout belongs to the global list, any other to the category list; each
   * item of that list is passed through OptionRefresher with the changed option, and the result
   * replaces the list.
   */
  public final void rebuildOptions(OptionModel originalOption) {
    List<OptionItem> options =
        originalOption.layout == null ? formState.globalOptions : formState.categoryOptions;
    List<OptionItem> refreshed =
        options.stream()
            .map(new OptionRefresher(this, originalOption))
            .collect(Collectors.toList());

    if (originalOption.layout == null) {
      Objects.requireNonNull(refreshed, "iGlobalOptions is marked non-null but is null");
      formState.globalOptions = refreshed;

    } else {
      formState.setCategoryOptions(refreshed);
    }
  }

  /**
   * Does nothing when ids equals the current selection, so repeated calls with the same set never
   * redraw.
   */
  public void selectCategories(Set<Integer> ids) {
    boolean refresh = false;

    if (!Objects.equals(ids, formState.selectedCategories)) {
      formState.setSelectedCategories(ids);

      refresh = true;

      // Snapshot taken before the clear; values are kept only for captions still yielded by
      // streamItems, so with {"Wifi": x, "Parking": y} and new categories offering only Wifi, only
      // Wifi survives.
      Map<String, Object> oldSelections =
          formState.selectedOptionValues.isEmpty()
              ? Collections.<String, Object>emptyMap()
              : Collections.unmodifiableMap(new HashMap<>(formState.selectedOptionValues));

      formState.selectedOptionValues.clear();

      for (Iterator<OptionModel> it = streamItems().iterator(); it.hasNext(); ) {
        OptionModel option = it.next();

        if (oldSelections.containsKey(option.caption)) {
          Object value = oldSelections.get(option.caption);

          formState.selectedOptionValues.put(option.caption, value);
        }
      }

      // Runs after the prune, so statuses and category view models follow the new selection.
      refreshValidityStates();
      loadCategoryOptions();
      updateSelectAllState();
    }

    // refresh is set only in the branch above, so these steps run only on a real change.
    if (refresh) {
      updateResetEnabled();
      updateHasFilter();

      view.showState(formState);
    }
  }

  /**
   * Checks the value against the option's type, chosen by its ordinal, and returns Status.EMPTY
   * when it passes.
   */
  public final Status validateOptionValue(OptionModel option, Object value) {
    Status result = Status.EMPTY;

    // A value that does not fit the option's type yields LoadingStatus.INSTANCE.
    switch (option.type.ordinal()) {
      // A non-empty list is read as two entries; each non-empty string must parse as a double,
      // while entries of other types pass unchecked.
      case 5:
        List<?> location = (List<?>) value;

        if (!location.isEmpty()) {
          try {
            Object double1 = location.get(0);

            if (double1 instanceof String && !String.valueOf(double1).isEmpty()) {
              Double.parseDouble(String.valueOf(double1));
            }

            Object double2 = location.get(1);

            if (double2 instanceof String && !String.valueOf(double2).isEmpty()) {
              Double.parseDouble(String.valueOf(double2));
            }
          } catch (NumberFormatException e) {
            return Status.LoadingStatus.INSTANCE;
          }
        }

        break;

      // Same pair check, but each string must parse as a base-10 long, so "2.5" fails here where
      // the case above would accept it.
      case 4:
        List<?> radius = (List<?>) value;

        if (!radius.isEmpty()) {
          try {
            Object double1 = radius.get(0);

            if (double1 instanceof String && !String.valueOf(double1).isEmpty()) {
              Long.parseLong(String.valueOf(double1), 10);
            }

            Object double2 = radius.get(1);

            if (double2 instanceof String && !String.valueOf(double2).isEmpty()) {
              Long.parseLong(String.valueOf(double2), 10);
            }
          } catch (NumberFormatException e) {
            return Status.LoadingStatus.INSTANCE;
          }
        }

        break;

      // A non-empty selection needs choices, and every selected value's id, via ValueIdMapper,
      // must be among the ids ChoiceIdMapper takes from those choices.
      case 1:
      case 2:
      case 3:
        Collection single = (Collection) value;

        if (!single.isEmpty()) {
          List choices = option.choices;

          if (choices == null || choices.isEmpty()) {
            return Status.LoadingStatus.INSTANCE;
          }

          Set optionIds =
              (Set)
                  choices.stream()
                      .map(ChoiceIdMapper.INSTANCE)
                      .collect(Collectors.toSet());

          if (!single.stream()
              .map(ValueIdMapper.INSTANCE)
              .allMatch(optionIds::contains)) {
            return Status.LoadingStatus.INSTANCE;
          }
        }

        break;

      // Only the collection's class is checked: a HashSet or ArrayList passes whatever it holds,
      // including when it is empty.
      case 0:
        Collection multi = (Collection) value;

        if (!(multi instanceof HashSet || multi instanceof ArrayList)) {
          return Status.LoadingStatus.INSTANCE;
        }

        break;

      default:
        break;
    }

    return result;
  }

  /**
   * Saves only the categories, option values and query; statuses and loaded options are rebuilt by
   * restoreState.
   */
  @Override
  public Parcelable saveState() {
    return new SavedState(formState.selectedCategories, formState.selectedOptionValues,
        formState.query);
  }

  /**
   * A saved parcel wins over searchState; with no parcel and an empty searchState, the form keeps
   * its constructor defaults.
   */
  @Override
  public void restoreState(OptionsView view, Parcelable stateParcelable) {
    attachView((OptionsView) view);

    if (stateParcelable != null) {
      SavedState state = (SavedState) stateParcelable;

      this.formState.setSelectedCategories(state.selectedCategories);
      this.formState.setSelectedOptionValues(state.selectedOptionValues);
      this.formState.query = state.searchText;

    } else if (!searchState.isEmpty()) {
      // A null or empty committed text leaves the form's query untouched.
      final String searchText = searchState.searchText;

      if (searchText != null && !searchText.isEmpty()) {
        this.formState.query = searchState.searchText;
      }

      this.formState.setSelectedCategories(searchState.selectedCategories);
      this.formState.setCategoryOptions(searchState.categoryOptions);
      this.formState.setSelectedOptionValues(searchState.selectedOptionValues);
    }

    // concatArray subscribes to the categories load only after the filtered options list has been
    // handed to OptionsReplacer. Errors reach ErrorHandler and the two composed transformers, and
    // onErrorComplete then ends the chain without an error, so ApplyStateAction runs only on
    // success. The subscription is kept in disposables.
    disposables.add(
        io.reactivex.Completable.fromObservable(
                io.reactivex.Observable.concatArray(
                    ((Single) optionsSource.get())
                        .flatMapObservable((io.reactivex.functions.Function<List, io.reactivex.Observable>) io.reactivex.Observable::fromIterable)
                        .filter(new OptionVisibilityFilter(FilterOptionsPresenter.this))
                        .toList()
                        .doOnSuccess(new OptionsReplacer(FilterOptionsPresenter.this))
                        .toObservable(),
                    ((Single) categoriesSource.get())
                        .doOnSuccess(new CategoriesSetter(formState))
                        .flatMapObservable(new OptionsLoadMapper(FilterOptionsPresenter.this))))
            .doOnError(new ErrorHandler(FilterOptionsPresenter.this))
            .doOnComplete(new ApplyStateAction(FilterOptionsPresenter.this))
            .compose(new ErrorMappingObservable(FilterOptionsPresenter.this))
            .compose(new ErrorHandlingObservable(FilterOptionsPresenter.this))
            .onErrorComplete()
            .subscribe());
  }

  /**
   * Maps each model through OptionValueMapper in order, one view model per option.
   */
  public final List<OptionItem> toViewModels(List<OptionModel> options) {
    return options.stream()
        .map(new OptionValueMapper(this))
        .collect(Collectors.toList());
  }

  /**
   * Parcelable snapshot of the form; fields are written and read in the order categories, values,
   * text, and both sides must keep that order.
   */
  public static final class SavedState implements Parcelable {
    @NonNull public Set<Integer> selectedCategories;
    @NonNull public Map<String, Object> selectedOptionValues;
    public final String searchText;

    public SavedState(
        @NonNull Set<Integer> selectedCategories,
        @NonNull Map<String, Object> selectedOptionValues,
        String searchText) {
      this.selectedCategories = selectedCategories;
      this.selectedOptionValues = selectedOptionValues;
      this.searchText = searchText;
    }

    /**
     * Categories come back as a new set of boxed ints and the values go into a new HashMap.
     */
    public SavedState(Parcel source) {
      this.selectedCategories =
          Arrays.stream(source.createIntArray()).boxed().collect(Collectors.toSet());
      this.selectedOptionValues = new HashMap<>();
      source.readMap(selectedOptionValues, HashMap.class.getClassLoader());
      this.searchText = source.readString();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The set travels as an int array; writeMap handles only values a Parcel can write, so every
      // stored option value must be of such a type.
      dest.writeIntArray(
          this.selectedCategories.stream()
              .mapToInt(Integer::intValue)
              .toArray());
      dest.writeMap(this.selectedOptionValues);
      dest.writeString(this.searchText);
    }

    /**
     * Android reads a Parcelable back through this static CREATOR field.
     */
    public static final Parcelable.Creator<SavedState> CREATOR =
        new Parcelable.Creator<SavedState>() {
          @Override
          public SavedState createFromParcel(Parcel source) {
            return new SavedState(source);
          }

          @Override
          public SavedState[] newArray(int size) {
            return new SavedState[size];
          }
        };
  }
}
