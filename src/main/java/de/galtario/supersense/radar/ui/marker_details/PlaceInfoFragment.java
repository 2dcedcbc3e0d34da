/*
 * Shows a summary card for one place on the radar map and routes the user to related screens.
 * onCreate reads the place id argument and builds a PlaceSummaryPresenter for it. onCreateView
 * fills a PlaceInfoBinding. onViewCreated wires the buttons and attaches the presenter, which then
 * drives the card through the PlaceSummaryView callbacks (progress states, showViewState) and the
 * PlaceActions callbacks (share, edit, comment, open in maps). The lifecycle order matters: the
 * presenter comes from onCreate, the binding from onCreateView, and onDestroyView detaches the
 * presenter before it drops the binding, so no callback reaches a null binding.
 */
package de.galtario.supersense.radar.ui.marker_details;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButton;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.presentation.LocationModel;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.IndeterminateDrawable;
import com.jakewharton.rxbinding3.view.RxView;

import support.navigation.args.internal.NavArgsUtil;

import app.main.ListModuleFactory;
import app.base.core.common.presenter.rx.BasePresenter;
import app.main.ActivityComponentImpl;
import app.main.AppComponent2.AppComponentGraph;
import app.places.remote.mapping.PlaceMapper;
import app.place.usecase.DeletePlacePhotosUseCase;
import app.place.usecase.PlaceFavoriteUseCase;
import app.model.PlaceId;
import app.radar.comment.PlaceLocation;
import app.radar.comment.PlaceModel;
import app.base.core.radar.presentation.base.RouterPresenter;
import app.place.summary.presentation.PlaceActions;
import app.place.summary.presentation.PlaceSummaryPresenter;
import app.place.summary.presentation.PlaceSummaryView;
import app.place.summary.presentation.PlaceSummaryViewState;
import app.place.summary.presentation.SummaryPresenterContract;
import app.radar.deeplink.RadarUtils;
import app.radar.filter.binding.PlaceInfoBinding;
import app.comments.ui.AddCommentAction;
import app.comments.ui.EditPlaceAction;
import app.comments.ui.EditPlaceClickListener;
import app.comments.ui.FavoriteClickListener;
import app.comments.ui.PlaceInfoActionListener;
import app.comments.ui.PlaceInfoClickListener;
import app.base.core.radar.ui.details.PlaceInfoFragmentArgs;
import app.comments.ui.PlaceInfoFragmentBase;
import app.comments.ui.PlaceInfoLoader;
import app.comments.ui.PlaceLoadClickListener;
import app.comments.ui.UnfavoriteClickListener;

import java.io.Serializable;
import java.util.HashMap;

import io.reactivex.Observable;
import kotlin.Unit;

public class PlaceInfoFragment extends PlaceInfoFragmentBase implements PlaceSummaryView, PlaceActions {

    /**
     * Built in onCreate from presenterFactory and the place id; the same object is later cast to
     * PlaceSummaryPresenter, BasePresenter and RouterPresenter, so it must be all three.
     */
    public SummaryPresenterContract presenter;

    /**
     * Must be set before onCreate and must be a ListModuleFactory, because onCreate casts it to
     * reach the component graph; otherwise onCreate fails with a ClassCastException or
     * NullPointerException.
     */
    public PlaceSummaryPresenter.ViewContract presenterFactory;

    /**
     * Non-null only from onCreateView until onDestroyView; every view callback dereferences it
     * without a check.
     */
    public PlaceInfoBinding binding;
    /**
     * Spinner shown as the share button's icon; created lazily by showEmpty, reused afterwards,
     * and stopped and cleared in onDestroyView.
     */
    public IndeterminateDrawable<?> progressDrawable;

    /**
     * Click listeners take this fragment, so each button reports back through the PlaceActions
     * methods below; the presenter is attached last, after all views are wired.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.radarLocationInfoNavigateButton.setOnClickListener(new EditPlaceClickListener(this));
        binding.radarLocationInfoShareButton.setOnClickListener(new PlaceLoadClickListener(this));
        binding.radarLocationInfoAddButton.setOnClickListener(new PlaceInfoActionListener(this));
        binding.radarLocationInfoEditButton.setOnClickListener(new PlaceInfoClickListener(this));


        // Runs the PlaceInfoLoader each time the likes progress bar is attached to a window;
        // startWith adds one immediate run if it is already attached, since the attach event would
        // not fire again, and switchMap drops the previous run when a new attach arrives.
        RxView.attaches(binding.radarLocationInfoLikesProgress)
                .startWith(binding.radarLocationInfoLikesProgress.isAttachedToWindow() ? Observable.just(Unit.INSTANCE) : Observable.empty())
                .switchMap(new PlaceInfoLoader(this))
                .subscribe();
        ((PlaceSummaryPresenter) presenter).attachRouter(this);
        ((BasePresenter) presenter).attachView(this);
    }

    /**
     * Detaching the view and router first stops presenter callbacks before the binding they use is
     * cleared.
     */
    @Override public void onDestroyView() {
        ((BasePresenter) presenter).detachView(this);
        ((RouterPresenter) presenter).detachRouter(this);
        // Stopping the animation before dropping the reference keeps the spinner from running
        // after the view is gone; showEmpty creates a fresh one next time.
        if (progressDrawable != null) {
            progressDrawable.stop();
            progressDrawable = null;
        }
        super.onDestroyView();
        // Cleared after super.onDestroyView, so the view tree is not held once it is destroyed.
        binding = null;
    }

    /**
     * Puts the share button into a busy state: spinner icon and button disabled until showReady
     * restores it.
     */
    @Override public void showEmpty() {
        // The spinner is built once with the share button's context and default circular spec,
        // then reused on later calls.
        if (progressDrawable == null) {
            final Context context = binding.radarLocationInfoShareButton.getContext();
            final CircularProgressIndicatorSpec spec = new CircularProgressIndicatorSpec(context, null);
            progressDrawable = IndeterminateDrawable.createCircularDrawable(context, spec);
        }
        binding.radarLocationInfoShareButton.setIcon(progressDrawable);
        binding.radarLocationInfoShareButton.setEnabled(false);
        // setVisible(true, true) restarts the indeterminate animation from its beginning.
        progressDrawable.setVisible(true, true);
    }

    /**
     * ContentLoadingProgressBar.show may wait a short delay before the bar appears, so a brief
     * request never flashes it.
     */
    @Override public void showError() {
        binding.radarLocationInfoLikesProgress.show();
    }

    /**
     * GONE rather than INVISIBLE, so the loading bar frees its layout space.
     */
    @Override public void hideProgress() {
        binding.radarLocationInfoLoading.setVisibility(View.GONE);
    }

    /**
     * Reload only resets the share button through showReady.
     */
    @Override public void reload() {
        showReady();
    }

    /**
     * Undoes showEmpty: stops the spinner and puts back the share icon and enabled state; does
     * nothing to the drawable if showEmpty never ran.
     */
    @Override public void showReady() {
        if (progressDrawable != null) {
            progressDrawable.stop();
        }
        binding.radarLocationInfoShareButton.setIconResource(R.drawable.ic_action_share);
        binding.radarLocationInfoShareButton.setEnabled(true);
    }

    @Override public void showProgress() {
        binding.radarLocationInfoLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Pairs with showError; the library's hide keeps the bar up for a minimum time once shown.
     */
    @Override public void hideLoading() {
        binding.radarLocationInfoLikesProgress.hide();
    }

    /**
     * Renders the whole card from one state; with a place, each flag both enables and shows its
     * button, and without one every control is disabled and hidden.
     */
    @Override public void showViewState(PlaceSummaryViewState state) {
        final PlaceLocation place = state.place;
        // For example, shareAllowed false and editAllowed true leave share disabled and GONE while
        // edit is enabled and VISIBLE; navigate is always shown when a place exists.
        if (place != null) {
            PlaceModel placeModel = place.place;
            LocationModel locationData = place.location;

            binding.radarLocationInfoNavigateButton.setEnabled(true);
            binding.radarLocationInfoShareButton.setEnabled(state.shareAllowed);
            binding.radarLocationInfoAddButton.setEnabled(state.commentAllowed);
            binding.radarLocationInfoEditButton.setEnabled(state.editAllowed);

            binding.radarLocationInfoNavigateButton.setVisibility(View.VISIBLE);
            binding.radarLocationInfoShareButton.setVisibility(state.shareAllowed? View.VISIBLE : View.GONE);
            binding.radarLocationInfoAddButton.setVisibility(state.commentAllowed? View.VISIBLE : View.GONE);
            binding.radarLocationInfoEditButton.setVisibility(state.editAllowed? View.VISIBLE : View.GONE);
            binding.radarLocationInfoTitleTextView.setText(placeModel.title);
            binding.radarLocationInfoAddressTextView.setText(locationData.getAddress());
            binding.radarLocationInfoImageView.setImageResource(RadarUtils.getCategoryRoundIcon(placeModel.category));
            // A place that is not public gets the "awaiting approval" status line; a public one
            // hides it and clears its text.
            if(state.place.place.isPublic){
                binding.radarLocationInfoStatusText.setText(null);
                binding.radarLocationInfoStatusText.setVisibility(View.GONE);
            }else{
                binding.radarLocationInfoStatusText.setText(R.string.radar_marker_details_status_awaiting_approval);
                binding.radarLocationInfoStatusText.setVisibility(View.VISIBLE);
            }

            // "Like" button and likes counter
            binding.radarLocationInfoLikesImageView.setImageResource(placeModel.isFavorite ?
                    R.drawable.ic_like_filled :
                    R.drawable.ic_like_blank);
            binding.radarLocationInfoLikesImageView.setVisibility(View.VISIBLE);
            // The count is shown as a plain integer string, so 12 likes displays as "12" with no
            // formatting.
            binding.radarLocationInfoLikesCountTextView.setText(String.valueOf(placeModel.likesCount));
            binding.radarLocationInfoLikesCountTextView.setVisibility(View.VISIBLE);
            // When likes are not allowed the listener is removed, so tapping the heart does
            // nothing; otherwise the listener class is picked from the current isFavorite value.
            if (state.likeAllowed) {
                binding.radarLocationInfoLikesImageView.setOnClickListener(placeModel.isFavorite ? new FavoriteClickListener(this) :
                       new UnfavoriteClickListener(this));
            } else {
                binding.radarLocationInfoLikesImageView.setOnClickListener(null);
            }

        } else {
            // Empty state: nothing about a previous place stays visible or clickable.
            binding.radarLocationInfoNavigateButton.setEnabled(false);
            binding.radarLocationInfoShareButton.setEnabled(false);
            binding.radarLocationInfoAddButton.setEnabled(false);
            binding.radarLocationInfoEditButton.setEnabled(false);

            binding.radarLocationInfoNavigateButton.setVisibility(View.GONE);
            binding.radarLocationInfoShareButton.setVisibility(View.GONE);
            binding.radarLocationInfoAddButton.setVisibility(View.GONE);
            binding.radarLocationInfoEditButton.setVisibility(View.GONE);
            binding.radarLocationInfoTitleTextView.setText(null);
            binding.radarLocationInfoAddressTextView.setText(null);
            binding.radarLocationInfoStatusText.setText(null);
            binding.radarLocationInfoStatusText.setVisibility(View.GONE);
            // INVISIBLE here, unlike the GONE used for the other views, so the likes progress bar
            // keeps its space in the layout.
            binding.radarLocationInfoLikesProgress.setVisibility(View.INVISIBLE);
            binding.radarLocationInfoLikesImageView.setVisibility(View.GONE);
            binding.radarLocationInfoLikesCountTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the share link is used; it is handed to the base class's shareText and placeModel is
     * ignored.
     */
    @Override public void showTitle(PlaceModel placeModel, String link) {
        shareText(link);
    }

    /**
     * Opens the edit screen for the place, but only while the radar map graph is on the navigation
     * stack; otherwise the request is ignored silently.
     */
    @Override public void showPlaceInfo(PlaceId placeId) {
        if (!isInNavGraph(R.id.nav_radar_map)) {
            return;
        }

        // The place id is wrapped as ParcelablePlaceId so it can travel in the navigation
        // arguments; the second argument is passed as null.
        EditPlaceAction action = new EditPlaceAction(ParcelablePlaceId.from(placeId), null);
        NavHostFragment.findNavController(this).navigate(action);
    }

    /**
     * Same guard as showPlaceInfo, but opens the add-comment screen.
     */
    @Override public void showPlace(PlaceId placeId) {
        if (!isInNavGraph(R.id.nav_radar_map)) {
            return;
        }
        ParcelablePlaceId parced = ParcelablePlaceId.from(placeId);

        AddCommentAction action = new AddCommentAction(parced, null);
        NavHostFragment.findNavController(this).navigate(action);
    }

    /**
     * Opens the generic maps destination with the place's coordinates as float arguments.
     */
    @Override public void showPlaceLocation(PlaceId placeId, LocationModel locationModel) {
        // Narrowing to float keeps about seven significant digits; near 52 degrees the step is
        // about 0.000004, so 52.520008 is stored to within about 0.000002 degrees.
        float latitude = (float) locationModel.getLatitude();
        float longitude = (float) locationModel.getLongitude();
        // The coordinates go into a map first and are then copied into the Bundle under the same
        // keys; both keys are always present, so both values always reach the Bundle.
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("latitude", latitude);
        arguments.put("longitude", longitude);
        NavController controller = NavHostFragment.findNavController(this);
        Bundle bundle = new Bundle();
        if (arguments.containsKey("latitude")) {
            bundle.putFloat("latitude", (Float) arguments.get("latitude"));
        }
        if (arguments.containsKey("longitude")) {
            bundle.putFloat("longitude", (Float) arguments.get("longitude"));
        }
        // No NavOptions are passed, so the destination's default transitions apply.
        controller.navigate(R.id.navigate_to_any_maps, bundle, null);
    }

    @Override
    public void showMessage(final String text) {
        // requireContext throws if the fragment is not attached when a message arrives.
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the presenter before any view exists, so it is ready when onViewCreated attaches it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the required "place_id" navigation argument
        Bundle arguments = requireArguments();
        HashMap<String, Object> argumentMap = new HashMap<>();
        // The place id argument is required and has no default value; a missing key fails fast
        // instead of leaving the presenter without a place.
        if (!NavArgsUtil.hasArgument(PlaceInfoFragmentArgs.class, arguments, "place_id")) {
            throw new IllegalArgumentException("Required argument \"place_id\" is missing and does not have an android:defaultValue");
        }
        // Argument values must be Parcelable or Serializable to live in a Bundle;
        // ParcelablePlaceId is checked for this before it is read.
        if (!Parcelable.class.isAssignableFrom(ParcelablePlaceId.class)
                && !Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
            throw new UnsupportedOperationException(NavArgsUtil.buildTypeMessage(ParcelablePlaceId.class, new StringBuilder(),
                    " must implement Parcelable or Serializable or must be an Enum."));
        }
        // The key may be present with a null value, so this is checked separately from the
        // presence test above.
        ParcelablePlaceId parcelablePlaceId = (ParcelablePlaceId) arguments.get("place_id");
        if (parcelablePlaceId == null) {
            throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
        }
        argumentMap.put("place_id", parcelablePlaceId);
        // Unwraps the parcelable back into the domain PlaceId the presenter needs.
        PlaceId placeId = ((ParcelablePlaceId) argumentMap.get("place_id")).getPlaceId();

        // Dependencies come from the component graph reached through presenterFactory, which is
        // why that field must be set before onCreate.
        AppComponentGraph component = ((ListModuleFactory) presenterFactory).component.graph;
        // Each use case gets its own new instance and a fresh provider lookup, and the presenter
        // is bound to this one placeId for the fragment's lifetime.
        this.presenter = new PlaceSummaryPresenter(
                component.activityComponent.schedulerProvider.get(),
                component.activityComponent.userSession(),
                component.activityComponent.shareLinkBuilder(),
                ActivityComponentImpl.resourceProvider(component.activityComponent),
                new PlaceFavoriteUseCase(
                        component.appComponent.placeRepositoryProvider.get(),
                        new PlaceMapper(),
                        component.appComponent.userRepositoryProvider.get(),
                        component.appComponent.likesRepositoryProvider.get(),
                        component.appComponent.analyticsProvider.get()),
                new DeletePlacePhotosUseCase(
                    component.appComponent.placeRepositoryProvider.get(),
                    component.appComponent.userRepositoryProvider.get(),
                    component.appComponent.analyticsProvider.get()), placeId
        );
    }

    /**
     * Looks up each required child view in turn and builds the binding only if every one is found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_info, container, false);
        // id always holds the last id tried, so when a lookup fails, the exception below names
        // that view; for example, a missing share button leaves id on the share button's id.
        int id = R.id.radar_location_info_add_button;
        Button radarLocationInfoAddButton = (Button)view.findViewById(id);
        if(radarLocationInfoAddButton != null) {
            id = R.id.radar_location_info_address_text_view;
            TextView radarLocationInfoAddressTextView = (TextView)view.findViewById(id);
            if(radarLocationInfoAddressTextView != null) {
                id = R.id.radar_location_info_buttons;
                HorizontalScrollView radarLocationInfoButtons = (HorizontalScrollView)view.findViewById(id);
                if(radarLocationInfoButtons != null) {
                    id = R.id.radar_location_info_edit_button;
                    Button radarLocationInfoEditButton = (Button) view.findViewById(id);
                    if (radarLocationInfoEditButton != null) {
                        id = R.id.radar_location_info_image_view;
                        ImageView radarLocationInfoImageView = (ImageView) view.findViewById(id);
                        if (radarLocationInfoImageView != null) {
                            id = R.id.radar_location_info_likes_count_text_view;
                            TextView radarLocationInfoLikesCountTextView = (TextView) view.findViewById(id);
                            if (radarLocationInfoLikesCountTextView != null) {
                                id = R.id.radar_location_info_likes_frame;
                                FrameLayout radarLocationInfoLikesFrame = (FrameLayout) view.findViewById(id);
                                if (radarLocationInfoLikesFrame != null) {
                                    id = R.id.radar_location_info_likes_image_view;
                                    ImageView radarLocationInfoLikesImageView = (ImageView) view.findViewById(id);
                                    if (radarLocationInfoLikesImageView != null) {
                                        id = R.id.radar_location_info_likes_progress;
                                        androidx.core.widget.ContentLoadingProgressBar radarLocationInfoLikesProgress = (androidx.core.widget.ContentLoadingProgressBar) view.findViewById(id);
                                        if (radarLocationInfoLikesProgress != null) {
                                            id = R.id.radar_location_info_loading;
                                            ProgressBar radarLocationInfoLoading = (ProgressBar) view.findViewById(id);
                                            if (radarLocationInfoLoading != null) {
                                                id = R.id.radar_location_info_navigate_button;
                                                Button radarLocationInfoNavigateButton = (Button) view.findViewById(id);
                                                if (radarLocationInfoNavigateButton != null) {
                                                    id = R.id.radar_location_info_share_button;
                                                    MaterialButton radarLocationInfoShareButton = (MaterialButton) view.findViewById(id);
                                                    if (radarLocationInfoShareButton != null) {
                                                        id = R.id.radar_location_info_status_text;
                                                        TextView radarLocationInfoStatusText = (TextView) view.findViewById(id);
                                                        if (radarLocationInfoStatusText != null) {
                                                            id = R.id.radar_location_info_title_text_view;
                                                            TextView radarLocationInfoTitleTextView = (TextView) view.findViewById(id);
                                                            if (radarLocationInfoTitleTextView != null) {
                                                                // The layout's root must be a ConstraintLayout, or
                                                                // this cast throws a ClassCastException.
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                binding = new PlaceInfoBinding(root, radarLocationInfoAddButton, radarLocationInfoAddressTextView, radarLocationInfoButtons, radarLocationInfoEditButton, radarLocationInfoImageView, radarLocationInfoLikesCountTextView, radarLocationInfoLikesFrame, radarLocationInfoLikesImageView, radarLocationInfoLikesProgress, radarLocationInfoLoading, radarLocationInfoNavigateButton, radarLocationInfoShareButton, radarLocationInfoStatusText, radarLocationInfoTitleTextView);
                                                                return root;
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
        // Reached only when a lookup returned null; getResourceName turns the saved id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
