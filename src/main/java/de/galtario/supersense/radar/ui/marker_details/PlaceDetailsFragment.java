/*
 * Shows one place's details on the radar map: description, an HTML info block in a WebView, the
 * author card with a rank badge, a photo grid, a list of option answers and a report button.
 * onCreate reads the required place_id argument and builds a PlaceOptionsPresenter from the
 * dependency component. onCreateView collects every view into a PlaceDetailsBinding, and
 * onViewCreated sets up the adapters and the WebView, then attaches the presenter as view and
 * router. The view callbacks write to that shared binding, so they only work between onCreateView
 * and onDestroyView, which detaches the presenter and clears the binding.
 */
package de.galtario.supersense.radar.ui.marker_details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;
import de.galtario.digicamper.R;

import com.bumptech.glide.Glide;

import app.core.main.DaggerAppComponent;
import app.main.PageModuleFactory;
import app.place.usecase.PlaceRemovalUseCase;
import app.model.PlaceId;
import app.places.PlacesApi;
import app.account.data.PlaceDataSource;
import app.radar.comment.AnswerModel;
import app.radar.comment.PhotoModel;
import app.radar.comment.PlaceModel;
import app.radar.comment.RadarMarker;
import app.core.main.radar.place.data.repository.AnswerRepository;
import app.core.main.radar.place.data.repository.CategoryCatalog;
import app.core.main.radar.place.data.repository.OptionCatalog;
import app.core.main.radar.place.data.repository.PhotoRepository;
import app.core.main.radar.place.data.repository.PlaceOptionsRepository;
import app.core.main.radar.place.data.repository.PlaceRepository;
import app.core.main.radar.place.data.repository.UserRepository;
import app.place.summary.presentation.PlaceDetailsState;
import app.place.summary.presentation.PlaceOptionsPresenter;
import app.place.summary.presentation.PlaceReportView;
import app.place.summary.presentation.PlaceStateView;
import app.place.summary.presentation.PlaceViewContract;
import app.place.summary.presentation.TitleItem;
import app.core.main.radar.place.mvp.PlaceViewPresenter;
import app.radar.filter.binding.PlaceDetailsBinding;
import app.comments.ui.ActionReportOnPlace;
import app.comments.ui.ActionViewPhotos;
import app.comments.ui.IsLinkEmailPhonePredicate;
import app.comments.ui.IsLinkPhoneEmailPredicate;
import app.comments.ui.OptionsAdapter;
import app.comments.ui.PlaceDetailsClickListener;
import app.comments.ui.PlaceDetailsFilter;
import app.comments.ui.PlaceDetailsFragmentArgs;
import app.comments.ui.PlaceDetailsFragmentBase;
import app.comments.ui.PlaceDetailsFragmentRef;
import app.comments.ui.PlaceDetailsItemKeyFunction;
import app.radar.nav.photos.PhotoAdapter;
import app.ui.util.SpacingItemDecoration;
import app.core.main.ui.mvp.base.BasePresenter;
import app.ui.mvp.Titled;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

/**
 * Acts both as the state view that renders PlaceDetailsState and as the report view that navigates
 * to the report screen; the photo and options adapters, the binding and the presenter are shared
 * fields that the lifecycle methods create in a fixed order.
 */
public class PlaceDetailsFragment extends PlaceDetailsFragmentBase implements PlaceStateView, PlaceReportView {

    /**
     * Used as the top spacing argument of the options list decoration.
     */
    public static final int DEFAULT_ZERO = 0;

    /**
     * Assigned in onCreate, so it is null before that. It is cast to PlaceOptionsPresenter,
     * BasePresenter and PlaceViewPresenter where the fragment attaches or detaches itself.
     */
    public PlaceViewContract presenter;
    /**
     * Must be set and be a PageModuleFactory before onCreate runs, because onCreate reads the
     * component from it. Otherwise the cast or field access throws.
     */
    public PlaceOptionsPresenter.ViewContract presenterFactory;
    /**
     * Built in onCreateView and set to null in onDestroyView. Every render callback dereferences
     * it, so a call outside that window throws NullPointerException.
     */
    public PlaceDetailsBinding binding;

    /**
     * Created in onViewCreated and nulled in onDestroyView. showPhotoGallery reads its current
     * list to build the gallery URIs.
     */
    public PhotoAdapter photosAdapter;
    /**
     * Receives the mixed title and answer items from buildDetailItems on each state update.
     */
    public OptionsAdapter optionsAdapter;
    /**
     * Replaces the layout manager only when the span count changes. For example, with a 2-column
     * grid a call with 2 returns at once, while a call with 1 installs a new vertical 1-column
     * grid. Any non-grid manager is always replaced.
     */
    public static void setGridColumns(RecyclerView recyclerView, int columnCount) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // The existing manager is kept when the count matches, so repeated state updates do
            // not rebuild the grid layout.
            if (((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() == columnCount) {
                return;
            }
        }
        recyclerView.setLayoutManager(
                new GridLayoutManager(recyclerView.getContext(), columnCount, GridLayoutManager.VERTICAL, false)
        );
    }

    /**
     * Detaches the presenter before the view is torn down, so no later callback reaches the
     * binding after it is cleared. The photo list adapter is cleared and both references are
     * dropped so the fragment does not hold the destroyed view.
     */
    @Override
    public void onDestroyView() {
        ((BasePresenter) presenter).detachRouter(this);
        ((PlaceViewPresenter) presenter).detachView(this);
        super.onDestroyView();
        binding.photosList.setAdapter(null);
        photosAdapter = null;
        binding = null;
    }

    /**
     * Only the index is passed on. The gallery receives every photo URL currently in the adapter,
     * in adapter order, and opens at that index. Nothing happens unless isCurrentDestination
     * reports nav_radar_map, which avoids navigating from a destination that no longer owns this
     * action.
     */
    public final void showPhotoGallery(PhotoModel photoUri, int index, ImageView imageView) {
        if (!isCurrentDestination(R.id.nav_radar_map)) {
            return;
        }
        // Maps each adapter item to its url field. An empty adapter gives an empty array.
        Uri[] photos = photosAdapter.getCurrentList().stream()
                .map(photo -> photo.url)
                .toArray(Uri[]::new);
        NavController navController = NavHostFragment.findNavController(this);
        NavDirections action = new ActionViewPhotos(photos, index);
        navController.navigate(action);
    }

    /**
     * Returns one of two shapes. If any answer matches IsLinkEmailPhonePredicate, the list is a
     * contacts TitleItem, then the answers matching IsLinkPhoneEmailPredicate, then those matching
     * PlaceDetailsFilter. Otherwise every answer is mapped through PlaceDetailsItemKeyFunction. An
     * empty input takes the second branch and gives an empty list.
     */
    public final List<Titled> buildDetailItems(List<AnswerModel> answersList) {
        List<Titled> items = new ArrayList<>();
        if (answersList.stream().anyMatch(IsLinkEmailPhonePredicate.INSTANCE)) {
            items.add(new TitleItem(requireActivity().getString(R.string.radar_marker_details_contacts), null));
            // The raw List cast lets the filtered answers be added as Titled items. Order within
            // each group follows the input order.
            items.addAll((List) answersList.stream().filter(IsLinkPhoneEmailPredicate.INSTANCE).collect(java.util.stream.Collectors.toList()));
            items.addAll((List) answersList.stream().filter(PlaceDetailsFilter.INSTANCE).collect(java.util.stream.Collectors.toList()));
            return items;
        } else {
            // In this branch no title row is added, and each mapped value becomes one item.
            return (List) answersList.stream().map(PlaceDetailsItemKeyFunction.INSTANCE).collect(java.util.stream.Collectors.toList());
        }
    }
    /**
     * Runs after onCreateView, so the binding already exists. The presenter is attached last,
     * after the adapters and the WebView are ready to receive state.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        photosAdapter = new PhotoAdapter();
        // Gives the photo adapter a reference back to this fragment for item callbacks.
        photosAdapter.detailsCallback = new PlaceDetailsFragmentRef(this);
        Context context = requireContext();
        optionsAdapter = new OptionsAdapter(context);

        binding.photosList.setAdapter(photosAdapter);
        binding.photosList.addItemDecoration(new SpacingItemDecoration(5, 5));
        // Starts with one column. showPlaceDetails switches to two columns once more than one
        // photo arrives.
        setGridColumns(binding.photosList, 1);
        binding.optionsRecyclerView.setAdapter(optionsAdapter);
        binding.optionsRecyclerView.addItemDecoration(new SpacingItemDecoration(DEFAULT_ZERO, 10));

        binding.optionsRecyclerView.setLayoutManager(
                new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        binding.reportButton.setOnClickListener(new PlaceDetailsClickListener(this));

        // Every link the page tries to open is handed to an external app through a chooser.
        // Returning true stops the WebView from loading the link itself.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                startActivity(Intent.createChooser(intent, null));
                return true;
            }
        };
        binding.additionalInfoContent.setWebViewClient(webViewClient);
        // A zero color int is fully transparent, so the fragment's background shows through the
        // HTML.
        binding.additionalInfoContent.setBackgroundColor(0);
        binding.additionalInfoContent.getSettings().setSupportZoom(false);
        binding.additionalInfoContent.getSettings().setJavaScriptEnabled(true);

        // Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES, so an
        // undefined or "no" night mode leaves the WebView unchanged.
        boolean isDarkThemeOn = (getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        if (isDarkThemeOn) {
            // The feature check is done first. The UnsupportedOperationException is only thrown
            // when the feature is reported as supported but the installed WebView does not support
            // it.
            if (androidx.webkit.WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebSettings settings = binding.additionalInfoContent.getSettings();
                if (!androidx.webkit.internal.WebViewFeatureInternal.FORCE_DARK.isSupportedByWebView()) {
                    throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                }
                // Passes integer mode constants straight to WebSettingsCompat.
                androidx.webkit.WebSettingsCompat.setForceDark(settings, 2);
            }

            // The dark strategy is set under the same two-step check as force dark, and again only
            // in night mode.
            if (androidx.webkit.WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
                WebSettings settings = binding.additionalInfoContent.getSettings();
                if (!androidx.webkit.internal.WebViewFeatureInternal.FORCE_DARK_STRATEGY.isSupportedByWebView()) {
                    throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                }
                androidx.webkit.WebSettingsCompat.setForceDarkStrategy(settings, 1);
            }
        }

        ((PlaceOptionsPresenter) presenter).attachView(this);
        ((BasePresenter) presenter).attachRouter(this);
    }

    /**
     * Report requests from the presenter are forwarded to the method below, which does the
     * navigation.
     */
    @Override
    public void openPlaceReport(PlaceId placeId) {
        showPlaceOnMap(placeId);
    }

    /** Opens the report screen for the place; openPlaceReport(PlaceId) forwards here. */
    public void showPlaceOnMap(PlaceId placeId) {
        // As with the gallery, the navigation is skipped unless isCurrentDestination reports
        // nav_radar_map.
        if (!isCurrentDestination(R.id.nav_radar_map)) {
            return;
        }
        NavController navController = NavHostFragment.findNavController(this);
        // The PlaceId is wrapped in ParcelablePlaceId so it can travel in the navigation
        // arguments.
        NavDirections action = new ActionReportOnPlace(ParcelablePlaceId.from(placeId));
        navController.navigate(action);
    }

    @Override
    public void showState(PlaceDetailsState state) {
        showPlaceDetails(state);
    }

    /** Shows the given state; showState(PlaceDetailsState) forwards here. */
    public void showPlaceDetails(PlaceDetailsState state) {
        // A null place skips only the place fields. The author, photo and option sections below
        // still update from the same state.
        PlaceModel place = state.place;
        if (place != null) {
            binding.reportButton.setVisibility(state.reportAllowed ? View.VISIBLE : View.GONE);

            // The separator and the description share one rule: both are shown only for a
            // non-empty description. A null description throws here.
            binding.separationLine.setVisibility(!place.description.isEmpty() ? View.VISIBLE : View.GONE);

            if (place.description.isEmpty()){
                binding.description.setVisibility(View.GONE);
            }
            else{
                binding.description.setVisibility(View.VISIBLE);
                binding.description.setText(place.description);
            }

            // A null imageUrl leaves the info title and WebView as they were. An empty one hides
            // both, but the formatted HTML is still loaded.
            if (place.imageUrl != null) {
                binding.additionalInfoTitle.setVisibility(!place.imageUrl.isEmpty() ? View.VISIBLE : View.GONE);
                binding.additionalInfoContent.setVisibility(!place.imageUrl.isEmpty() ? View.VISIBLE : View.GONE);

                // The value is inserted into the string resource template, and the result is
                // treated as HTML.
                String html = requireContext().getString(
                        R.string.radar_marker_details_additional_info_content, place.imageUrl);

                // Rewrites the three class attributes into align attributes, so the alignment
                // still applies when the WebView has no stylesheet defining those classes.
                html = html.replace("class=\"text-center\"", "align=\"center\"");
                html = html.replace("class=\"text-right\"", "align=\"right\"");
                html = html.replace("class=\"text-justify\"", "align=\"justify\"");


                // The null base URL and null history URL load the markup as inline data in UTF-8.
                binding.additionalInfoContent.loadDataWithBaseURL(null,
                        html, "text/html", com.google.common.base.Charsets.UTF_8.name(), null);
            }

            binding.addedBy.setText(getString(R.string.radar_marker_details_added_by, place.createdAt));
        }

        RadarMarker author = state.author;
        if (author != null) {
            // Loads the author's subtitle value as the avatar. The default avatar is shown while
            // loading and on failure, and the image is cropped to a circle.
            Glide.with(binding.addedByImage)
                    .load(author.subtitle)
                    .placeholder(R.drawable.ic_avatar_default_user)
                    .error(R.drawable.ic_avatar_default_user)
                    .circleCrop()
                    .into(binding.addedByImage);
            binding.addedByUser.setText(author.displayName);
            // Maps each of the eight badge values to its label. Any other value throws
            // IllegalStateException, and a null badge throws NullPointerException from the switch
            // itself.
            binding.addedByUserLevel.setText(getString(switch (author.badge) {
                case Student -> R.string.radar_marker_details_role_student;
                case Beginner -> R.string.radar_marker_details_role_beginner;
                case Intermediate -> R.string.radar_marker_details_role_intermediate;
                case Professional -> R.string.radar_marker_details_role_professional;
                case Master -> R.string.radar_marker_details_role_master;
                case Enlightened -> R.string.radar_marker_details_role_enlightened;
                case Administrator -> R.string.radar_marker_details_role_administrator;
                case Moderator -> R.string.radar_marker_details_role_moderator;
                default -> throw new IllegalStateException("Unexpected role" + author.badge);
            }));
            // Administrator and Moderator get the administrator rank shape, and the six other
            // named ranks share the beginner shape. Anything else throws, as in the label switch.
            binding.addedByUserLevel.setBackgroundResource(switch (author.badge) {
                case Administrator, Moderator -> R.drawable.shape_user_rank_administrator;
                case Student, Beginner, Intermediate, Professional, Master,
                        Enlightened -> R.drawable.shape_user_rank_beginner;
                default -> throw new IllegalStateException("Unexpected role" + author.badge);
            });
            // The score is shown as plain decimal text.
            binding.addedPlacesText.setText(String.valueOf(author.score));
        }
        // The photos title is hidden when the set is empty. The set is still submitted to the
        // adapter, so an empty set clears the grid.
        binding.photosTitle.setVisibility(state.photosSet.size() != 0 ? View.VISIBLE : View.GONE);
        photosAdapter.submitList(state.photosSet);
        List<Titled> mDetailItems = buildDetailItems(state.options);
        optionsAdapter.submitList(mDetailItems);

        // Picks the column count from the photo count: 0 or 1 photos use one column, and 3 photos
        // give 2 columns. setGridColumns skips the swap when the count is unchanged.
        if (state.photosSet.size() > 1) {
            setGridColumns(binding.photosList, 2);
        } else {
            setGridColumns(binding.photosList, 1);
        }
    }

    /**
     * Parses the navigation arguments by hand and builds the presenter before any view exists. The
     * presenter holds the PlaceId for its whole lifetime.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle destinationBundle = requireArguments();
        HashMap<String, Object> arguments = new HashMap<>();
        // The class loader is set so the bundle can unmarshal the ParcelablePlaceId stored under
        // place_id.
        destinationBundle.setClassLoader(PlaceDetailsFragmentArgs.class.getClassLoader());
        // A missing key and a null value are separate failures. Both throw
        // IllegalArgumentException rather than opening the screen without a place.
        if (!destinationBundle.containsKey("place_id")) {
            throw new IllegalArgumentException("Required argument \"place_id\" is missing and does not have an android:defaultValue");
        }
        // Guards that the argument type is Parcelable or Serializable before it is read from the
        // bundle.
        if (!Parcelable.class.isAssignableFrom(ParcelablePlaceId.class)
                && !Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
            throw new UnsupportedOperationException(ParcelablePlaceId.class.getName()
                    + " must implement Parcelable or Serializable or must be an Enum.");
        }
        ParcelablePlaceId placeId = (ParcelablePlaceId) destinationBundle.get("place_id");
        if (placeId == null) {
            throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
        }
        arguments.put("place_id", placeId);
        // Reads the id back through the arguments map to get the plain PlaceId the presenter
        // takes.
        PlaceId placeId1 = ((ParcelablePlaceId) arguments.get("place_id")).getPlaceId();

        // Builds the presenter from the injected component's dependencies
        DaggerAppComponent.ScreenComponentImpl screenComponent =
                ((PageModuleFactory) presenterFactory).component.screenComponent;
        Resources resources = screenComponent.activityComponent.resourcesProvider.get();
        PlaceRepository placeRepository = screenComponent.activityComponent.placeRepository();
        UserRepository userRepository = screenComponent.activityComponent.userRepository();
        // placesApi is called twice, once here for the photo repository and once below for the
        // options repository. Each repository receives the result of its own call.
        PlaceDataSource placesApi = DaggerAppComponent.placesApi(screenComponent.activityComponent.apiModule);
        PhotoRepository photoRepository = new PhotoRepository(placesApi);
        AnswerRepository answerRepository =
                DaggerAppComponent.ActivityComponentImpl.answerRepository(screenComponent.activityComponent);
        DaggerAppComponent.ActivityComponentImpl activityComponent = screenComponent.activityComponent;
        PlaceDataSource optionsPlacesApi = DaggerAppComponent.placesApi(activityComponent.apiModule);
        OptionCatalog optionCatalog = activityComponent.optionCatalog();
        CategoryCatalog categoryCatalog = activityComponent.categoryCatalog();
        PlaceOptionsRepository optionsRepository =
                new PlaceOptionsRepository(optionsPlacesApi, optionCatalog, categoryCatalog);
        PlacesApi reportService = screenComponent.appComponent.reportServiceProvider.get();
        Function function = screenComponent.appComponent.functionProvider.get();
        io.reactivex.Scheduler scheduler = screenComponent.appComponent.schedulerProvider.get();
        // The removal use case combines the report service, the provided function and the Rx
        // scheduler. The presenter uses it for report actions on this place.
        PlaceRemovalUseCase reportPlaceUseCase = new PlaceRemovalUseCase(reportService, function, scheduler);
        presenter = new PlaceOptionsPresenter(resources, placeRepository, userRepository, photoRepository,
                answerRepository, optionsRepository, reportPlaceUseCase, placeId1);
    }

    /**
     * Inflates the layout and fetches the required views in a fixed order. The id variable always
     * holds the last id looked up, so when a lookup returns null the nesting falls through and
     * that id names the missing view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_place_details, container, false);
        int id = R.id.details_added_by;
        TextView addedBy = root.findViewById(id);
        if (addedBy != null) {
            id = R.id.details_added_by_image;
            ImageView addedByImage = root.findViewById(id);
            if (addedByImage != null) {
                id = R.id.details_added_by_user;
                TextView addedByUser = root.findViewById(id);
                if (addedByUser != null) {
                    id = R.id.details_added_by_user_level;
                    TextView addedByUserLevel = root.findViewById(id);
                    if (addedByUserLevel != null) {
                        id = R.id.details_added_places_image;
                        ImageView addedPlacesImage = root.findViewById(id);
                        if (addedPlacesImage != null) {
                            id = R.id.details_added_places_text;
                            TextView addedPlacesText = root.findViewById(id);
                            if (addedPlacesText != null) {
                                id = R.id.details_additional_info_content;
                                WebView additionalInfoContent = root.findViewById(id);
                                if (additionalInfoContent != null) {
                                    id = R.id.details_additional_info_title;
                                    TextView additionalInfoTitle = root.findViewById(id);
                                    if (additionalInfoTitle != null) {
                                        id = R.id.details_content;
                                        ConstraintLayout detailsContent = root.findViewById(id);
                                        if (detailsContent != null) {
                                            id = R.id.details_description;
                                            TextView description = root.findViewById(id);
                                            if (description != null) {
                                                id = R.id.details_options_recycler_view;
                                                RecyclerView optionsRecyclerView = root.findViewById(id);
                                                if (optionsRecyclerView != null) {
                                                    id = R.id.details_photos_list;
                                                    RecyclerView photosList = root.findViewById(id);
                                                    if (photosList != null) {
                                                        id = R.id.details_photos_title;
                                                        TextView photosTitle = root.findViewById(id);
                                                        if (photosTitle != null) {
                                                            id = R.id.details_progress_bar;
                                                            ProgressBar progressBar = root.findViewById(id);
                                                            if (progressBar != null) {
                                                                id = R.id.details_report_button;
                                                                Button reportButton = root.findViewById(id);
                                                                if (reportButton != null) {
                                                                    id = R.id.details_separation_line;
                                                                    View separationLine = root.findViewById(id);
                                                                    if (separationLine != null) {
                                                                        id = R.id.details_title;
                                                                        TextView title = root.findViewById(id);
                                                                        if (title != null) {
                                                                            // The root is cast to FrameLayout, so the layout's
                                                                            // root element must be one. Otherwise this throws
                                                                            // ClassCastException.
                                                                            binding = new PlaceDetailsBinding((FrameLayout) root, addedBy, addedByImage, addedByUser, addedByUserLevel, addedPlacesImage, addedPlacesText, additionalInfoContent, additionalInfoTitle, detailsContent, description, optionsRecyclerView, photosList, photosTitle, progressBar, reportButton, separationLine, title);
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
                }
            }
        }
        // getResourceName gives the full package:type/entry name. For example, a missing title
        // view reports its details_title entry in the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shows the content again and removes the spinner from the layout.
     */
    @Override
    public void hideProgress() {
        binding.detailsContent.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // INVISIBLE keeps the content's layout space while loading, so the spinner appears without
        // the screen reflowing.
        binding.detailsContent.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // requireActivity throws if the fragment is detached, so a message sent after detach fails
        // instead of being dropped.
        Context context = requireActivity();
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }
}
