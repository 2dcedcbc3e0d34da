/*
 * Shows a form for creating a place at a given location or editing an existing place by ID, and
 * keeps it in step with a presenter. onCreate reads the navigation arguments, builds either an
 * AddPlacePresenter or an EditPlacePresenter from the injected components, and registers the
 * document picker. onCreateView binds the views, and onViewCreated wires listeners, adapters and
 * Rx subscriptions that send user edits to the presenter before attaching to it. The presenter
 * answers through applyState, which copies each RadarState onto the fields, error labels, photo
 * grid, option lists and menu item. Teardown runs in reverse: subscriptions and presenter links
 * are dropped in onDestroyView, and the picker is unregistered in onDestroy.
 */
package de.galtario.supersense.radar.ui.add_place;

import com.google.common.base.Preconditions;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.presentation.LocationModel;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;
import de.galtario.supersense.ui.util.SoftInputModeToggle$1;

import app.main.AppComponent;
import app.main.core.AppComponentImpl;
import app.places.PlacesApi;
import app.place.usecase.CreatePlaceWithPhotosUseCase;
import app.place.usecase.PlaceUpdateUseCase;
import app.model.PlaceId;
import app.account.data.PlaceDataSource;
import app.radar.comment.PhotoModel;
import app.place.validation.AddPlacePresenter;
import app.place.validation.EditPlacePresenter;
import app.place.validation.RadarFormModel;
import app.place.validation.RadarPhotoActions;
import app.place.validation.RadarState;
import app.place.validation.RadarStateView;
import app.place.validation.RadarViewContract;
import app.location.nearby.DetailsMapper;
import app.location.nearby.ItemsMapper;
import app.location.nearby.LocationSearchFunction;
import app.location.nearby.NearbyPlacesSupplier;
import app.location.nearby.PlacesByPostMapper;
import app.location.nearby.SearchProvider;
import app.location.nearby.SortedCategoriesSupplier;
import app.main.core.radar.presentation.interactor.place.PlaceEditInteractor;
import app.presenter.rx.Status2;
import app.radar.deeplink.RadarUtils;
import app.ui.addplace.AddPlaceClickListener;
import app.ui.addplace.AddPlaceEmptyStateRunnable;
import app.ui.addplace.AddPlaceFragmentArgs;
import app.ui.addplace.AddPlaceFragmentBase;
import app.ui.addplace.AddPlaceRefreshRunnable;
import app.ui.addplace.AddPlaceSearchConsumer;
import app.ui.addplace.AutoCompleteFocusListener;
import app.ui.addplace.DescriptionConsumer;
import app.ui.addplace.FieldTextMapper;
import app.ui.addplace.FocusListenerHolder;
import app.ui.addplace.FragmentBridge;
import app.ui.addplace.FragmentClickListener;
import app.ui.addplace.FragmentFocusListener;
import app.ui.addplace.FragmentRunnable;
import app.ui.addplace.FragmentSelectionCallback;
import app.ui.addplace.FragmentSelectionCallbackB;
import app.ui.addplace.InputTextMapper;
import app.ui.addplace.ItemLabelMapper;
import app.ui.addplace.ListResultCallback;
import app.ui.addplace.NotOnCreatePredicate;
import app.ui.addplace.OptionsAdapter;
import app.ui.addplace.PlaceIdPredicate;
import app.ui.addplace.PlaceSelectConsumer;
import app.ui.addplace.PlaceSpinnerAdapter;
import app.ui.addplace.SpinnerItemMapper;
import app.ui.addplace.TextInputMapper;
import app.ui.addplace.TextSubmitConsumer;
import app.ui.addplace.UriToPlaceMapper;
import app.ui.addplace.ValueFieldMapper;
import app.ui.addplace.VisibilityUpdater;
import app.main.core.radar.ui.binding.AddPlaceBinding;
import app.radar.nav.photos.PhotoAdapter;
import app.main.core.util.mvp.base.BasePresenter;
import app.ui.util.SpacingItemDecoration;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.LongFunction;
import java.util.stream.Collectors;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import com.jakewharton.rxbinding3.widget.RxAutoCompleteTextView;
import com.jakewharton.rxbinding3.widget.RxTextView;

/**
 * Acts both as the state view the presenter renders into and as the router it calls back for
 * messages, results and photo picking. The view-bound fields (binding, state, placeSpinnerAdapter)
 * are only valid between onCreateView and onDestroyView.
 */
public class AddPlaceFragment extends AddPlaceFragmentBase implements RadarStateView, RadarViewContract {
    public static final int NO_FLAGS = 0;
    public PlaceSpinnerAdapter placeSpinnerAdapter;
    /**
     * Holds every subscription made in onViewCreated. It is cleared, not disposed, in
     * onDestroyView, so the same container can be reused when the view is created again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Attached only to the category auto-complete field in onViewCreated.
     */
    public final android.view.View.OnFocusChangeListener autoCompleteFocusListener = new AutoCompleteFocusListener(this);
    /**
     * Posted to the root view elsewhere. onDestroyView removes any pending run before the view
     * goes away.
     */
    public final Runnable refreshRunnable = new AddPlaceRefreshRunnable(this);
    /** The same runnable as refreshRunnable, under the name the focus listener uses. */
    public final Runnable focusLossRunnable = refreshRunnable;
    /**
     * Shared by the title, details and additional-info fields and by both options adapters, so
     * focus changes from all of them go through one handler.
     */
    public final android.view.View.OnFocusChangeListener fragmentFocusListener = new FragmentFocusListener(this);
    /**
     * Set in onCreateOptionsMenu and reset to null in onDestroyOptionsMenu. Both this class and
     * applyState check for null because the menu and the state can arrive in either order.
     */
    public MenuItem submitItem;
    /**
     * Created in onCreate as an AddPlacePresenter or an EditPlacePresenter. Other methods also
     * cast it to BasePresenter and RadarFormModel, so whatever is assigned here has to be both.
     */
    public RadarPhotoActions presenter;
    /**
     * Fragment-result key taken from the "result_key" argument. When it is null, showOptionChange
     * publishes nothing.
     */
    public String resultKey;
    public ProgressDialog progressDialog;
    public OptionsAdapter optionsAdapter;
    public OptionsAdapter commonOptionsAdapter;
    public PhotoAdapter photoAdapter;
    public AddPlaceBinding binding;
    /**
     * Last state received in applyState. It is null before the first call and again after
     * onDestroyView, and syncActionBarSelection returns early in that case.
     */
    public RadarState state;
    /**
     * Registered in onCreate and unregistered in onDestroy. Its results go to ListResultCallback.
     */
    public ActivityResultLauncher<String[]> imagePicker;
    /**
     * One of these two must be injected before onCreate. onCreate casts it to its component
     * implementation and dereferences it, depending on which argument was passed.
     */
    public AddPlacePresenter.AddPlaceView addPlaceView;
    public EditPlacePresenter.EditPlaceView editPlaceView;

    /**
     * Returns the first category in state.categories that PlaceIdPredicate accepts for the given
     * ID, or an empty Optional when none matches. applyState uses it to turn state.categoryId into
     * the label shown in the category field.
     */
    public static Optional findCategory(RadarState state, Integer categoryId) {
        return state.categories.stream()
                .filter(new PlaceIdPredicate(categoryId))
                .findFirst();
    }

    public static void setSpanCount(final RecyclerView recyclerView,
                                    final int spanCount) {
        // Keeps the current manager when it is already a grid with the wanted span count.
        // applyState calls this on every state, and building a new manager each time would lay out
        // the list again for no change.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager &&
                ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() == spanCount) {
            return;
        }
        // Any other manager, or a grid with a different span count, is replaced by a vertical,
        // non-reversed grid with the requested number of columns.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount, GridLayoutManager.VERTICAL, false));
    }

    @Override
    public boolean isEnabled() {
        // Reports whether the back-press callback is active. applyState turns it on or off from
        // state.dirty.
        return backPressCallback.isEnabled();
    }

    @Override
    public void onDestroyView() {
        // requireView() still works here because super.onDestroyView() has not run yet.
        requireView().removeCallbacks(refreshRunnable);
        // Stops the text, item-click and lifecycle subscriptions so none of them reach the binding
        // after it is set to null below.
        disposables.clear();
        ((BasePresenter) presenter).detachRouter(this);
        presenter.detachView(this);
        // Clearing state makes syncActionBarSelection a no-op until a new state arrives.
        state = null;
        super.onDestroyView();
        // The dialog created in onAttach is dismissed here too, so it never outlives the view.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Dropping the binding and the spinner adapter means the next view gets a fresh binding,
        // and applyState builds a new spinner adapter attached to the new category field.
        binding = null;
        placeSpinnerAdapter = null;
    }

    @Override
    public void applyState(RadarState state) {
        // Stored before anything else so that syncActionBarSelection below, and later calls from
        // the menu callbacks, read this state.
        this.state = state;

        if (state.isLoading) {
            binding.root.setVisibility(View.VISIBLE);
        } else {
            binding.root.setVisibility(View.INVISIBLE);
        }

        syncActionBarSelection();

        // The menu may not be inflated yet; onCreateOptionsMenu applies the same rule once it is.
        if (this.state != null && submitItem != null) {
            submitItem.setEnabled(this.state.readOnly);
        }
        // The adapter is built only once per view, from the categories of the first state
        // received. Later changes to state.categories do not replace it.
        if (placeSpinnerAdapter == null) {
            placeSpinnerAdapter = new PlaceSpinnerAdapter(requireContext(), R.layout.item_spinner_with_image, state.categories);
            binding.categoryText.setAdapter(placeSpinnerAdapter);
        }

        binding.locationEditText.setText(state.locationAddress);
        // Back presses are intercepted only while the state is dirty, and isEnabled reports the
        // same flag.
        backPressCallback.setEnabled(state.dirty);

        //region iterate
        //title
        {
            TextInputEditText editText = binding.titleEditText;
            TextInputLayout textInputLayout = binding.titleInput;
            // Text is written only when it differs from the field. Each setText triggers another
            // event on the text-change subscriptions from onViewCreated, which would send the
            // value back to the presenter and reset the cursor while the user types.
            if (editText.getText() == null || !Objects.equals(editText.getText().toString(), state.subtitle)) {
                editText.setText(state.subtitle);
            }
            Status2 title = state.pendingOption;
            // A null or EMPTY status clears an error that is showing. Any other status shows its
            // text from validationText, and setError turns on the error display by itself.
            // Example: an error status shows the "empty" message, and a later EMPTY status with
            // the error turned on removes it.
            if ((title == null || title == Status2.EMPTY) && textInputLayout.isErrorEnabled()) {
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);
            } else if (title != null && title != Status2.EMPTY) {
                textInputLayout.setError(validationText(title));
            }
        }
        //description
        {
            TextInputEditText editText = binding.detailsEditText;
            TextInputLayout textInputLayout = binding.detailsInput;
            if (editText.getText() == null || !Objects.equals(editText.getText().toString(), state.description)) {
                editText.setText(state.description);
            }
            // The description field follows the same update rules as the title, using
            // state.defaultOption as its validation status.
            Status2 description = state.defaultOption;
            if ((description == null || description == Status2.EMPTY) && textInputLayout.isErrorEnabled()) {
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);
            } else if (description != null && description != Status2.EMPTY) {
                textInputLayout.setError(validationText(description));
            }
        }
        //category
        {
            AutoCompleteTextView editText = binding.categoryText;
            TextInputLayout textInputLayout = binding.categoryInput;
            // The label is null when no category is selected or when the ID is not in
            // state.categories; setText then clears the field.
            String label = (String) Optional.ofNullable(state.categoryId)
                    .flatMap(it -> findCategory(state, it))
                    .map(ItemLabelMapper.INSTANCE)
                    .orElse(null);
            // Passing false as the filter flag sets the text without filtering the dropdown, so a
            // state update does not pop the suggestion list open.
            editText.setText(label, false);
            // The category error comes from state.lastOption and is shown or cleared under the
            // same rules as the text fields.
            Status2 category = state.lastOption;
            if ((category == null || category == Status2.EMPTY) && textInputLayout.isErrorEnabled()) {
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);
            } else if (category != null && category != Status2.EMPTY) {
                textInputLayout.setError(validationText(category));
            }
        }
        //comment
        {
            TextInputEditText editText = binding.additionalInfoText;
            TextInputLayout textInputLayout = binding.additionalInfoInput;
            if (editText.getText() == null || !Objects.equals(editText.getText().toString(), state.comment)) {
                editText.setText(state.comment);
            }
            // The additional-info field reads its text from state.comment and its validation
            // status from state.currentOption.
            Status2 comment = state.currentOption;
            if ((comment == null || comment == Status2.EMPTY) && textInputLayout.isErrorEnabled()) {
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);
            } else if (comment != null && comment != Status2.EMPTY) {
                textInputLayout.setError(validationText(comment));
            }
        }

        photoAdapter.submitList(state.photos);
        // More than one photo gives a two-column grid; zero or one photo gives a single column.
        // Example: three photos give span 2, and deleting down to one gives span 1 again.
        if (state.photos.size() > 1) {
            setSpanCount(binding.photosRecycler, 2);
        } else {
            setSpanCount(binding.photosRecycler, 1);
        }

        // The second argument is run by the adapter on the submitted list; for the global options
        // it updates visibility through this fragment.
        commonOptionsAdapter.submitList(
                this.state.globalOptions,
                new VisibilityUpdater(this));

        // The per-category options get an empty-state handler instead of the visibility updater.
        optionsAdapter.submitList(
                this.state.categoryOptions,
                new AddPlaceEmptyStateRunnable(this));
        //endregion
    }

    public final String validationText(Status2 status) {
        // Maps each supported Status2 subtype to display text. The error, empty, loading and code
        // statuses use string resources, with the code filled into the max-length message. A text
        // status carries its own message. Any other subtype, including null, throws
        // IllegalArgumentException.
        if (status instanceof Status2.ErrorStatus) {
            return getString(R.string.radar_add_place_validation_text_empty);
        }
        if (status instanceof Status2.EmptyStatus) {
            return getString(R.string.radar_add_place_validation_unset);
        }
        if (status instanceof Status2.CodeStatus) {
            Status2.CodeStatus statusCode = (Status2.CodeStatus) status;
            return getString(R.string.radar_add_place_validation_text_max_length, statusCode.code);
        }
        if (status instanceof Status2.LoadingStatus) {
            return getString(R.string.radar_add_place_validation_invalid);
        }
        if (status instanceof Status2.TextStatus) {
            return ((Status2.TextStatus) status).text;
        }
        throw new IllegalArgumentException("Unsupported value: " + status);
    }

    public final void addPhotos(List<Uri> uris) {
        // An empty pick, for example when the picker is cancelled, returns without touching the
        // presenter.
        if (uris.isEmpty()) return;
        final PhotoModel.PhotoModelBuilder builder = new PhotoModel.PhotoModelBuilder();
        // Each URI is mapped through UriToPlaceMapper with the one builder created above. The
        // collected list is then handed to the presenter in a single call.
        final List photos = (List) uris.stream()
                .map(new UriToPlaceMapper(builder))
                .collect(Collectors.toList());
        ((RadarFormModel) presenter).addPhotos(photos);
    }

    @Override
    public void closeScreen() {
        // Starts the multi-document picker for image MIME types. The chosen URIs come back through
        // ListResultCallback.
        imagePicker.launch(new String[]{"image/*"}, null);
    }

    public final void syncActionBarSelection() {
        // Both guards are needed because this runs from applyState and from the lifecycle
        // completion hook, and either can happen before a state exists or while no action bar is
        // present.
        if (state == null) {
            return;
        }
        ActionBar actionBar = getActionBarCompat();
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(state.selectedIndex);
    }

    @Override
    public void onDetach() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Unlock rotation
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the submit item is handled; returning false for anything else lets other menu
        // handlers see it.
        if (item.getItemId() == R.id.action_submit) {
            RadarFormModel model = (RadarFormModel) presenter;
            // The two checks are independent: the state is re-applied to the model's view when
            // canSubmit() passes, and save() runs whenever model.state.readOnly is set.
            if (model.canSubmit()) {
                model.view.applyState(model.state);
            }
            if (model.state.readOnly) {
                model.save();
            }
            return true;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The binding was created in onCreateView, so every view used below is already present.
        binding.categoryText.setOnFocusChangeListener(autoCompleteFocusListener);
        // The three required fields get a required mark added to their hints by RadarUtils.
        binding.titleInput.setHint(
                RadarUtils.appendRequiredMark(getString(R.string.radar_add_place_title)));
        binding.categoryInput.setHint(
                RadarUtils.appendRequiredMark(getString(R.string.radar_add_place_category)));
        binding.locationInput.setHint(
                RadarUtils.appendRequiredMark(getString(R.string.radar_add_place_location)));
        binding.titleEditText.setOnFocusChangeListener(fragmentFocusListener);
        binding.detailsEditText.setOnFocusChangeListener(fragmentFocusListener);
        binding.additionalInfoText.setOnFocusChangeListener(fragmentFocusListener);

        {
            // The photo adapter is rebuilt for each new view, and its delete callback goes back
            // through this fragment.
            photoAdapter = new PhotoAdapter();
            photoAdapter.deleteCallback = new FragmentBridge(this);
            photoAdapter.notifyItemRangeChanged(0, photoAdapter.getItemCount());
            binding.photosRecycler.setAdapter(photoAdapter);
            setSpanCount(binding.photosRecycler, 1);
            // Adds spacing of 20 by 20 between photo items. The decoration is added to each new
            // RecyclerView, so it does not build up across view recreations.
            binding.photosRecycler.addItemDecoration(new SpacingItemDecoration(20, 20));
        }

        {
            // The options adapters are kept across view recreations and only created the first
            // time, so they keep their contents when the view is rebuilt.
            if (commonOptionsAdapter == null) {
                commonOptionsAdapter = new OptionsAdapter(
                        new FragmentSelectionCallback(this),
                        new FocusListenerHolder(fragmentFocusListener));
            }
            binding.commonOptionsRecycler.setAdapter(commonOptionsAdapter);
            binding.commonOptionsRecycler.addItemDecoration(new SpacingItemDecoration(10, 10));
            // Change animations are turned off for the options list through RadarUtils.
            RadarUtils.disableChangeAnimations(binding.commonOptionsRecycler);
        }

        {
            if (optionsAdapter == null) {
                optionsAdapter = new OptionsAdapter(
                        new FragmentSelectionCallbackB(this),
                        new FocusListenerHolder(fragmentFocusListener));
            }
            binding.optionsRecycler.setAdapter(optionsAdapter);
            binding.optionsRecycler.addItemDecoration(new SpacingItemDecoration(10, 10));
            RadarUtils.disableChangeAnimations(binding.optionsRecycler);
        }

        // The location field only displays the address that applyState writes into it and cannot
        // be edited.
        binding.locationEditText.setEnabled(false);

        binding.photosTitle.setOnClickListener(new FragmentClickListener(this));
        binding.photosImage.setOnClickListener(new AddPlaceClickListener(this));

        {
            // Follows the activity lifecycle events only while NotOnCreatePredicate accepts them.
            // The first event it rejects completes the stream and runs FragmentRunnable once.
            Observable<androidx.lifecycle.Lifecycle.Event> events = RadarUtils.createStoreObservable(requireActivity().getLifecycle())
                    .takeWhile(NotOnCreatePredicate.INSTANCE);
            disposables.add(events
                    .doOnComplete(new FragmentRunnable(this))
                    .subscribe());
        }

        {
            // skipInitialValue drops the event RxBinding emits on subscribe with the current text,
            // so only real edits reach the presenter. The details and additional-info fields below
            // use the same pattern with their own mappers and consumers.
            disposables.add(RxTextView.textChangeEvents(binding.titleEditText).skipInitialValue()
                    .map(TextInputMapper.INSTANCE)
                    .subscribe(new AddPlaceSearchConsumer(this)));
        }

        {
            disposables.add(RxTextView.textChangeEvents(binding.detailsEditText).skipInitialValue()
                    .map(InputTextMapper.INSTANCE)
                    .subscribe(new TextSubmitConsumer(this)));
        }

        {
            disposables.add(RxTextView.textChangeEvents(binding.additionalInfoText).skipInitialValue()
                    .map(FieldTextMapper.INSTANCE)
                    .subscribe(new DescriptionConsumer(this)));
        }

        {
            // Category picks come from dropdown item clicks, not typed text. Each click is mapped
            // to a value, then to a spinner item, and then handed to PlaceSelectConsumer.
            disposables.add(RxAutoCompleteTextView.itemClickEvents(binding.categoryText)
                    .map(ValueFieldMapper.INSTANCE)
                    .map(new SpinnerItemMapper(this))
                    .subscribe(new PlaceSelectConsumer(this)));
        }

        // State
        Parcelable savedState = null;
        // The key matches the one written in onSaveInstanceState. On a first launch there is no
        // saved state and null is passed on.
        if (savedInstanceState != null && savedInstanceState.containsKey("state_presenter")) {
            savedState = savedInstanceState.getParcelable("state_presenter");
        }

        // Attach to components
        ((BasePresenter) presenter).attachRouter(this);
        presenter.restoreState(this, savedState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment gets no onCreateOptionsMenu, and submitItem stays null.
        setHasOptionsMenu(true);

        // Read navigation arguments
        final Bundle arguments = requireArguments();
        final HashMap<String, Object> args = new HashMap<>();
        // The class loader has to be set before any get call so that the app's Parcelable argument
        // classes can be unmarshalled from the bundle.
        arguments.setClassLoader(AddPlaceFragmentArgs.class.getClassLoader());
        if (arguments.containsKey("location")) {
            // The argument type is checked before the cast. A type that is neither Parcelable nor
            // Serializable is rejected with UnsupportedOperationException. A missing key stores
            // null.
            if (!Parcelable.class.isAssignableFrom(LocationModel.class)
                    && !Serializable.class.isAssignableFrom(LocationModel.class)) {
                throw new UnsupportedOperationException(LocationModel.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            args.put("location", (LocationModel) arguments.get("location"));
        } else {
            args.put("location", null);
        }
        if (arguments.containsKey("place_id")) {
            if (!Parcelable.class.isAssignableFrom(ParcelablePlaceId.class)
                    && !Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
                throw new UnsupportedOperationException(ParcelablePlaceId.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            args.put("place_id", (ParcelablePlaceId) arguments.get("place_id"));
        } else {
            args.put("place_id", null);
        }
        if (arguments.containsKey("result_key")) {
            args.put("result_key", arguments.getString("result_key"));
        } else {
            args.put("result_key", null);
        }

        final LocationModel location = (LocationModel) args.get("location");
        final ParcelablePlaceId placeId = (ParcelablePlaceId) args.get("place_id");
        // Exactly one of the two arguments must be present. Both null gives false XOR false, and
        // both set gives true XOR true, and either case throws IllegalArgumentException.
        Preconditions.checkArgument(placeId != null ^ location != null,
                "Either location or place ID is expected");

        // A location means a new place is created there. The presenter gets its resources, content
        // resolver, interactors and a create use case from the screen component reached through
        // addPlaceView.
        if (location != null) {
            final AppComponentImpl.ScreenComponentImpl screenComponent =
                    ((AppComponent.AddPlaceViewImpl) addPlaceView).component.screenComponent;
            final Resources resources = screenComponent.activityComponent.resourcesProvider.get();
            final ContentResolver contentResolver = screenComponent.activityComponent.contentResolverProvider.get();
            final AppComponentImpl.ActivityComponentImpl activityComponent = screenComponent.activityComponent;
            final Context context = activityComponent.context;
            // Turns a byte count into a short, locale-aware size string with
            // Formatter.formatShortFileSize, for example 1536 bytes as roughly "1.5 kB".
            final LongFunction sizeFormatter = size -> Formatter.formatShortFileSize(context, size);
            final NearbyPlacesSupplier categoryInteractor = activityComponent.categoryInteractor();
            final SortedCategoriesSupplier optionInteractor = screenComponent.activityComponent.optionInteractor();
            final PlacesByPostMapper photoInteractor = screenComponent.activityComponent.photoInteractor();
            final ContentResolver uploadResolver = screenComponent.activityComponent.contentResolverProvider.get();
            final PlacesApi placesApi = screenComponent.appComponent.placesApiProvider.get();
            final Function function = screenComponent.appComponent.functionProvider.get();
            final io.reactivex.Scheduler scheduler = screenComponent.appComponent.schedulerProvider.get();
            final CreatePlaceWithPhotosUseCase createPlace =
                    new CreatePlaceWithPhotosUseCase(uploadResolver, placesApi, function, scheduler);
            presenter = new AddPlacePresenter(resources, contentResolver, sizeFormatter, categoryInteractor,
                    optionInteractor, photoInteractor, createPlace, location);
        } else {
            // Without a location, the place ID from the arguments selects an existing place to
            // edit. editPlaceView must be set for this branch.
            final EditPlacePresenter.EditPlaceView factory = editPlaceView;
            final PlaceId id = placeId.getPlaceId();
            final AppComponentImpl.ScreenComponentImpl screenComponent =
                    ((AppComponent.EditPlaceViewImpl) factory).component.screenComponent;
            final Resources resources = screenComponent.activityComponent.resourcesProvider.get();
            final ContentResolver contentResolver = screenComponent.activityComponent.contentResolverProvider.get();
            final AppComponentImpl.ActivityComponentImpl activityComponent = screenComponent.activityComponent;
            final Context context = activityComponent.context;
            final LongFunction sizeFormatter = size -> Formatter.formatShortFileSize(context, size);
            final DetailsMapper detailsInteractor = activityComponent.placeDetailsInteractor();
            final PlaceDataSource placeRepository =
                    AppComponentImpl.placeRepository(screenComponent.activityComponent.radarModule);
            final ItemsMapper placeLoader = new ItemsMapper(placeRepository);
            final LocationSearchFunction placeOptionsInteractor =
                    screenComponent.activityComponent.placeOptionsInteractor();
            final NearbyPlacesSupplier categoryInteractor = screenComponent.activityComponent.categoryInteractor();
            final SortedCategoriesSupplier optionInteractor = screenComponent.activityComponent.optionInteractor();
            final PlacesByPostMapper photoInteractor = screenComponent.activityComponent.photoInteractor();
            final AppComponentImpl.ActivityComponentImpl editComponent = screenComponent.activityComponent;
            final PlaceDataSource editRepository = AppComponent.placeRepository(editComponent.radarModule);
            final SortedCategoriesSupplier editOptionInteractor = editComponent.optionInteractor();
            final PlacesByPostMapper editPhotoInteractor = editComponent.photoInteractor();
            // The edit interactor is built from its own repository, option interactor and photo
            // interactor taken from the same activity component.
            final PlaceEditInteractor editInteractor =
                    new PlaceEditInteractor(editRepository, editOptionInteractor, editPhotoInteractor);
            final ContentResolver uploadResolver = screenComponent.activityComponent.contentResolverProvider.get();
            final PlacesApi placesApi = screenComponent.appComponent.placesApiProvider.get();
            final Function function = screenComponent.appComponent.functionProvider.get();
            final PlaceDataSource placeDataSource = screenComponent.appComponent.placeDataSourceProvider.get();
            final io.reactivex.Scheduler scheduler = screenComponent.appComponent.schedulerProvider.get();
            // Unlike the create use case, the update use case also takes the place data source
            // from the app component.
            final PlaceUpdateUseCase updatePlace =
                    new PlaceUpdateUseCase(uploadResolver, placesApi, function, placeDataSource, scheduler);
            presenter = new EditPlacePresenter(resources, contentResolver, sizeFormatter, detailsInteractor,
                    placeLoader, placeOptionsInteractor, categoryInteractor, optionInteractor, photoInteractor,
                    editInteractor, updatePlace, id);
        }

        // Read here and used later by showOptionChange to address the fragment result.
        resultKey = (String) args.get("result_key");
        // Lets the user pick several documents of the requested MIME types
        imagePicker = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.OpenMultipleDocuments() {
                    @Override
                    public Intent createIntent(Context context, String[] input) {
                        String[] mimeTypes = (String[]) input;
                        return new Intent(Intent.ACTION_OPEN_DOCUMENT)
                                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                                .setType("*/*")
                                .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                .addCategory(Intent.CATEGORY_OPENABLE);
                    }
                }, new ListResultCallback(this)
        );
        // Adds a lifecycle observer built with this fragment and the value 1.
        getLifecycle().addObserver(new SoftInputModeToggle$1(this, 1));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        // The menu can be created after the first state arrives, so the enabled rule from
        // applyState is applied here as well.
        submitItem = menu.findItem(R.id.action_submit);
        if (state != null && submitItem != null) {
            submitItem.setEnabled(state.readOnly);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                   @Nullable ViewGroup container,
                   @Nullable Bundle savedInstanceState) {
        // Each required view is looked up in turn, and id always holds the ID of the view just
        // looked up. The first one missing ends the chain, and the exception below names it.
        // Example: if the details input is absent, id is radar_add_place_details_input when the
        // throw runs.
        final View root = inflater.inflate(R.layout.fragment_add_place, container, false);
        int id = R.id.radar_add_place_additional_info;
        TextInputLayout additionalInfoInput = root.findViewById(R.id.radar_add_place_additional_info);
        if (additionalInfoInput != null) {
            id = R.id.radar_add_place_additional_info_input;
            TextInputEditText additionalInfoText = root.findViewById(R.id.radar_add_place_additional_info_input);
            if (additionalInfoText != null) {
                id = R.id.radar_add_place_category_input;
                TextInputLayout categoryInput = root.findViewById(R.id.radar_add_place_category_input);
                if (categoryInput != null) {
                    id = R.id.radar_add_place_category_text;
                    AutoCompleteTextView categoryText = root.findViewById(R.id.radar_add_place_category_text);
                    if (categoryText != null) {
                        id = R.id.radar_add_place_common_options_recycler_view;
                        RecyclerView commonOptionsRecycler = root.findViewById(R.id.radar_add_place_common_options_recycler_view);
                        if (commonOptionsRecycler != null) {
                            id = R.id.radar_add_place_common_options_title;
                            TextView commonOptionsTitle = root.findViewById(R.id.radar_add_place_common_options_title);
                            if (commonOptionsTitle != null) {
                                id = R.id.radar_add_place_details_edit_text;
                                TextInputEditText detailsEditText = root.findViewById(R.id.radar_add_place_details_edit_text);
                                if (detailsEditText != null) {
                                    id = R.id.radar_add_place_details_input;
                                    TextInputLayout detailsInput = root.findViewById(R.id.radar_add_place_details_input);
                                    if (detailsInput != null) {
                                        id = R.id.radar_add_place_location_edit_text;
                                        TextInputEditText locationEditText = root.findViewById(R.id.radar_add_place_location_edit_text);
                                        if (locationEditText != null) {
                                            id = R.id.radar_add_place_location_input;
                                            TextInputLayout locationInput = root.findViewById(R.id.radar_add_place_location_input);
                                            if (locationInput != null) {
                                                id = R.id.radar_add_place_options_recycler_view;
                                                RecyclerView optionsRecycler = root.findViewById(R.id.radar_add_place_options_recycler_view);
                                                if (optionsRecycler != null) {
                                                    id = R.id.radar_add_place_options_title;
                                                    TextView optionsTitle = root.findViewById(R.id.radar_add_place_options_title);
                                                    if (optionsTitle != null) {
                                                        id = R.id.radar_add_place_parent_view;
                                                        ConstraintLayout parentView = root.findViewById(R.id.radar_add_place_parent_view);
                                                        if (parentView != null) {
                                                            id = R.id.radar_add_place_photos_image;
                                                            ImageView photosImage = root.findViewById(R.id.radar_add_place_photos_image);
                                                            if (photosImage != null) {
                                                                id = R.id.radar_add_place_photos_recycler_view;
                                                                RecyclerView photosRecycler = root.findViewById(R.id.radar_add_place_photos_recycler_view);
                                                                if (photosRecycler != null) {
                                                                    id = R.id.radar_add_place_photos_title;
                                                                    TextView photosTitle = root.findViewById(R.id.radar_add_place_photos_title);
                                                                    if (photosTitle != null) {
                                                                        id = R.id.radar_add_place_title_edit_text;
                                                                        TextInputEditText titleEditText = root.findViewById(R.id.radar_add_place_title_edit_text);
                                                                        if (titleEditText != null) {
                                                                            id = R.id.radar_add_place_title_input;
                                                                            TextInputLayout titleInput = root.findViewById(R.id.radar_add_place_title_input);
                                                                            if (titleInput != null) {
                                                                                // The layout root must be a NestedScrollView; any
                                                                                // other root type fails here with
                                                                                // ClassCastException.
                                                                                final NestedScrollView rootView = (NestedScrollView) root;
                                                                                binding = new
                                                                                        AddPlaceBinding(rootView, additionalInfoInput,
                                                                                        additionalInfoText, categoryInput, categoryText,
                                                                                        commonOptionsRecycler, commonOptionsTitle, detailsEditText,
                                                                                        detailsInput, locationEditText, locationInput, optionsRecycler,
                                                                                        optionsTitle, parentView, photosImage, photosRecycler,
                                                                                        photosTitle, titleEditText, titleInput
                                                                                );
                                                                                return rootView;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null. getResourceName turns the remembered ID into
        // a readable resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroy() {
        // Frees the launcher registered in onCreate. The fragment cannot be started again after
        // onDestroy, so the launcher is not needed any more.
        imagePicker.unregister();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Save presenter state
        Parcelable presenterState = presenter.saveState();
        // Nothing is stored when the presenter returns null, and onViewCreated then passes null to
        // restoreState.
        if (presenterState != null) {
            outState.putParcelable("state_presenter", presenterState);
        }
    }

    @Override
    public void onDestroyOptionsMenu() {
        // Reset menu item
        submitItem = null;
    }

    /**
     * Shows a blocking wait dialog that cannot be dismissed by touch or back, and locks the screen
     * orientation. onDetach dismisses the dialog and unlocks the orientation, and onDestroyView
     * also dismisses the dialog.
     */
    @Override
    public void onAttach() {
        progressDialog = createProgressDialog();
        progressDialog.setMessage(getString(R.string.radar_generic_message_please_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Lock rotation
        RadarUtils.lockOrientation(requireActivity());
    }

    @Override
    public void showOptionChange(PlaceId placeId) {
        // Without a result key the caller asked for no result, so nothing is published.
        if (resultKey == null) {
            return;
        }
        Bundle bundle = new Bundle();
        String idKey = "place_id";
        // The ID is wrapped as ParcelablePlaceId under "place_id", the same key and type onCreate
        // reads from its arguments. A parent listener registered for resultKey receives the
        // bundle.
        bundle.putParcelable(idKey, ParcelablePlaceId.from(placeId));
        getParentFragmentManager().setFragmentResult(resultKey, bundle);
    }

    @Override
    public void showMessage(String message) {
        // Shows the presenter's message as a long toast on the host activity.
        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show();
    }

    /** Alias of addPhotos(List), the name the photo picker callback uses. */
    public final void onPickResult(List<Uri> uris) {
        addPhotos(uris);
    }

    /** Alias of syncActionBarSelection(), the name the completion action uses. */
    public final void onCompleted() {
        syncActionBarSelection();
    }
}
