/*
 * Shows the comments for one place as a list and turns the user's actions on them into navigation.
 * onCreate reads the required place id from the arguments and builds a PlaceDetailsPresenter by
 * hand from providers on a component graph, with one like use case for comments and another for
 * responses. onCreateView binds the layout, onViewCreated builds the adapter and attaches the
 * presenter as router and view, and onDestroyView detaches it before dropping the binding and
 * adapter. The presenter then calls back into the view methods to show comments, toggle the
 * content, show toasts and open dialogs.
 */
package de.galtario.supersense.radar.ui.marker_details;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import de.galtario.supersense.radar.ui.common.ParcelableCommentId;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;

import app.core.main.AppComponent;
import app.main.RadarModuleFactory;
import app.core.main.common.presenter.rx.BasePresenter;
import app.ui.util.DebounceConsumer;
import app.ui.util.SpacingItemDecoration;
import app.places.CommentApi;
import app.places.remote.mapping.CommentMapper;
import app.places.remote.mapping.ReplyMapper;
import app.model.CommentId;
import app.model.PlaceId;
import app.account.data.CommentRepository;
import app.account.data.PhotoLookup;
import app.place.usecase.CommentLikeUseCase;
import app.place.usecase.CommentResponseLikeUseCase;
import app.radar.comment.RadarMarker;
import app.core.main.radar.presentation.base.RouterPresenter;
import app.place.summary.presentation.CommentsState;
import app.place.summary.presentation.PlaceActionsView;
import app.place.summary.presentation.PlaceDetailsPresenter;
import app.place.summary.presentation.PlaceDetailsStateView;
import app.place.summary.presentation.PlaceDetailsViewContract;
import app.location.nearby.OptionsFetcher;
import app.location.nearby.OptionsObservableSupplier;
import app.radar.deeplink.RadarUtils;
import app.radar.filter.binding.FragmentCommentsBinding;
import app.comments.ui.CommentReportConsumer;
import app.comments.ui.CommentsAdapter;
import app.comments.ui.CommentsFragmentArgs;
import app.comments.ui.CommentsFragmentBase;
import app.comments.ui.CommentsFragmentCallback;
import app.comments.ui.ConsumerAdapter;
import app.comments.ui.ReplyOnCommentArgs;
import app.comments.ui.ReportOnCommentDirections;
import app.comments.ui.ReportOnCommentResponseDirections;

import java.util.function.Function;

import java.io.Serializable;
import java.util.HashMap;

import io.reactivex.Scheduler;

public class CommentsFragment extends CommentsFragmentBase implements PlaceDetailsStateView, PlaceActionsView {

    public static final int INITIAL_POSITION = 0;

    /**
     * Must be assigned before onCreate runs, which casts it to RadarModuleFactory to reach the
     * component graph; any other implementation fails that cast.
     */
    public PlaceDetailsPresenter.Factory presenterFactory;
    /**
     * Created once in onCreate and kept while the view is re-created; it is attached in
     * onViewCreated and detached in onDestroyView.
     */
    public PlaceDetailsViewContract presenter;

    /**
     * Non-null only between onCreateView and onDestroyView, like adapter; the view callbacks use
     * both without null checks, so they must only be called while the view exists.
     */
    public FragmentCommentsBinding binding;
    public CommentsAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // requireArguments throws if the fragment was created without an arguments bundle.
        final Bundle arguments = requireArguments();
        final HashMap map = new HashMap<>();
        // Gives the bundle a class loader that can unparcel ParcelablePlaceId when it is read
        // below.
        arguments.setClassLoader(CommentsFragmentArgs.class.getClassLoader());
        // A missing key and a null value are rejected separately, both with
        // IllegalArgumentException.
        if (!arguments.containsKey("place_id")) {
            throw new IllegalArgumentException("Required argument \"place_id\" is missing and does not have an android:defaultValue");
        }
        // This tests the class itself, not the value, so it fails only if ParcelablePlaceId is
        // neither Parcelable nor Serializable.
        if (!Parcelable.class.isAssignableFrom(ParcelablePlaceId.class)
                && !Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
            throw new UnsupportedOperationException(ParcelablePlaceId.class.getName()
                    + " must implement Parcelable or Serializable or must be an Enum.");
        }
        final ParcelablePlaceId parcelablePlaceId = (ParcelablePlaceId) arguments.get("place_id");
        if (parcelablePlaceId == null) {
            throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
        }
        // The id passes through the map and straight back out, so placeId is taken from the same
        // object that was read from the bundle.
        map.put("place_id", parcelablePlaceId);
        final PlaceId placeId = ((ParcelablePlaceId) map.get("place_id")).getPlaceId();

        // The component graph is reached through the factory; every collaborator built below comes
        // from its providers or is created here.
        final AppComponent.FragmentComponentImpl fragmentComponent =
            ((RadarModuleFactory) presenterFactory).component.fragmentComponent;

        final Resources resources = fragmentComponent.activityComponent.resourcesProvider.get();

        final OptionsFetcher optionsFetcher = fragmentComponent.activityComponent.optionsFetcher();
        final OptionsObservableSupplier optionsSupplier =
            AppComponent.ActivityComponentImpl.optionsObservableSupplier(fragmentComponent.activityComponent);

        final PhotoLookup photoLookup =
            AppComponent.photoLookup(fragmentComponent.appComponent);

        final CommentApi commentApi = fragmentComponent.appComponent.commentApiProvider.get();
        // The comment mapper wraps its own ReplyMapper, and the response use case below gets a
        // separate one.
        final ReplyMapper replyMapper = new ReplyMapper();
        final CommentMapper commentMapper = new CommentMapper(replyMapper);
        final Function errorMapper = fragmentComponent.appComponent.errorMapperProvider.get();
        final CommentRepository commentRepository = fragmentComponent.appComponent.commentRepositoryProvider.get();
        final Scheduler scheduler = fragmentComponent.appComponent.schedulerProvider.get();

        final CommentLikeUseCase commentLikeUseCase =
            new CommentLikeUseCase(
                commentApi,
                commentMapper,
                errorMapper,
                commentRepository,
                scheduler
            );

        // Each provider is asked again for the response use case; whether it returns the same
        // instance as above is up to the provider.
        final CommentApi responseCommentApi = fragmentComponent.appComponent.commentApiProvider.get();
        final ReplyMapper responseReplyMapper = new ReplyMapper();
        final Function responseErrorMapper = fragmentComponent.appComponent.errorMapperProvider.get();
        final CommentRepository responseCommentRepository = fragmentComponent.appComponent.commentRepositoryProvider.get();
        final Scheduler responseScheduler = fragmentComponent.appComponent.schedulerProvider.get();

        final CommentResponseLikeUseCase responseLikeUseCase =
            new CommentResponseLikeUseCase(
                responseCommentApi,
                responseReplyMapper,
                responseErrorMapper,
                responseCommentRepository,
                responseScheduler
            );

        // Bound to this placeId for the life of the fragment; it sees no view or router until
        // onViewCreated.
        presenter =
            new PlaceDetailsPresenter(
                resources,
                optionsFetcher,
                optionsSupplier,
                photoLookup,
                commentLikeUseCase,
                responseLikeUseCase,
                placeId
            );
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // root itself.
        final View view = inflater.inflate(de.galtario.digicamper.R.layout.fragment_comments, container, false);
        // missingId is moved forward before each lookup, so the exception names the first required
        // view that findViewById did not find; for example, a layout without the title view
        // reports radar_marker_details_comments_title.
        int missingId = de.galtario.digicamper.R.id.radar_marker_details_comments_content;
        final ConstraintLayout content = (ConstraintLayout) view.findViewById(de.galtario.digicamper.R.id.radar_marker_details_comments_content);
        if (content != null) {
            missingId = de.galtario.digicamper.R.id.radar_marker_details_comments_list;
            final RecyclerView list = (RecyclerView) view.findViewById(de.galtario.digicamper.R.id.radar_marker_details_comments_list);
            if (list != null) {
                missingId = de.galtario.digicamper.R.id.radar_marker_details_comments_title;
                final TextView title = (TextView) view.findViewById(de.galtario.digicamper.R.id.radar_marker_details_comments_title);
                if (title != null) {
                    missingId = de.galtario.digicamper.R.id.radar_marker_details_no_comments_text;
                    final TextView noCommentsText = (TextView) view.findViewById(de.galtario.digicamper.R.id.radar_marker_details_no_comments_text);
                    if (noCommentsText != null) {
                        missingId = de.galtario.digicamper.R.id.radar_marker_details_progress_bar;
                        final ProgressBar progressBar = (ProgressBar) view.findViewById(de.galtario.digicamper.R.id.radar_marker_details_progress_bar);
                        if (progressBar != null) {
                            // The layout root must be a FrameLayout, or this cast throws
                            // ClassCastException.
                            final FrameLayout root = (FrameLayout) view;
                            binding = new FragmentCommentsBinding(root, content, list, title, noCommentsText, progressBar);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The list is set up before the presenter is attached below, so a call into showComments
        // during attach finds the adapter and binding ready; a new adapter is needed each time
        // because onDestroyView clears it.
        adapter = new CommentsAdapter();
        adapter.commentsHost = new CommentsFragmentCallback(this);

        final CommentReportConsumer commentReportConsumer = new CommentReportConsumer(this);
        // Actions on a comment are debounced by one second
        final DebounceConsumer debouncedCommentHandler = new DebounceConsumer(1000L, commentReportConsumer);
        adapter.commentActions = new ConsumerAdapter(debouncedCommentHandler);

        binding.list.setAdapter(adapter);
        binding.list.addItemDecoration(new SpacingItemDecoration(0, 10));
        // With change animations off, rebinds such as the full-range change in showComments redraw
        // items in place.
        RadarUtils.disableChangeAnimations(binding.list);

        ((PlaceDetailsPresenter) presenter).attachRouter(this);
        ((BasePresenter) presenter).attachView(this);
    }

    /**
     * The presenter is detached as view and router before the view is torn down, so no callback
     * reaches the binding after it is cleared; setting the list's adapter to null makes the
     * RecyclerView drop its reference to it.
     */
    @Override
    public void onDestroyView() {
        ((BasePresenter) presenter).detachView(this);
        ((RouterPresenter) presenter).detachRouter(this);
        super.onDestroyView();

        binding.list.setAdapter(null);

        // The presenter is kept; the next onViewCreated attaches it to a fresh adapter and
        // binding.
        adapter = null;
        binding = null;
    }

    @Override
    public void showComments(CommentsState state) {
        // Compared by reference, not equals, so a new but equal RadarMarker still triggers a full
        // rebind.
        final RadarMarker author = state.author;
        // A different author changes how every item is drawn
        if (adapter.currentUser != author) {
            adapter.currentUser = author;
            // Skipped for an empty adapter; with 4 items it calls notifyItemRangeChanged(0, 4) on
            // the old list before submitList hands the new one to the adapter.
            if (adapter.getItemCount() > 0) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
        adapter.submitList(state.comments);
        // The title is visible only when the list is empty and gone otherwise.
        binding.title.setVisibility(!state.comments.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        showContent();
    }

    /** Shows the comment list; hideProgress() forwards here. */
    public void showContent() {
        binding.content.setVisibility(View.VISIBLE);
        binding.noCommentsText.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        hideContent();
    }

    /** Hides the comment list behind the empty-state text; showProgress() forwards here. */
    public void hideContent() {
        // INVISIBLE keeps the content's layout space, so the content does not shift when
        // showContent makes it visible again.
        binding.content.setVisibility(View.INVISIBLE);
        binding.noCommentsText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // requireActivity throws if the fragment is no longer attached to an activity.
        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFlagDialog(PlaceId placeId, CommentId commentId) {
        // findNavController uses the nearest NavHostFragment above this fragment; like the two
        // dialogs below, the ids are wrapped as parcelables for the destination's arguments.
        final NavController nav = NavHostFragment.findNavController(this);
        final ParcelablePlaceId parcelablePlaceId = ParcelablePlaceId.from(placeId);
        final ParcelableCommentId parcelableCommentId = ParcelableCommentId.from(commentId);
        nav.navigate(new ReplyOnCommentArgs(parcelablePlaceId, parcelableCommentId));
    }

    @Override
    public void showReportDialog(PlaceId placeId, CommentId commentId) {
        final NavController nav = NavHostFragment.findNavController(this);
        final ParcelablePlaceId parcelablePlaceId = ParcelablePlaceId.from(placeId);
        final ParcelableCommentId parcelableCommentId = ParcelableCommentId.from(commentId);
        nav.navigate(new ReportOnCommentDirections(parcelablePlaceId, parcelableCommentId));
    }

    @Override
    public void showReplyDialog(PlaceId placeId, CommentId commentId, CommentId responseId) {
        // Returns without navigating when isCurrentDestination reports false for nav_radar_map.
        if (!isCurrentDestination(de.galtario.digicamper.R.id.nav_radar_map)) {
            return;
        }

        final NavController nav = NavHostFragment.findNavController(this);
        final ParcelablePlaceId parcelablePlaceId = ParcelablePlaceId.from(placeId);
        final ParcelableCommentId parcelableCommentId = ParcelableCommentId.from(commentId);
        final ParcelableCommentId parcelableResponseId = ParcelableCommentId.from(responseId);
        // Unlike the other two dialogs, this one also carries the response id.
        nav.navigate(new ReportOnCommentResponseDirections(parcelablePlaceId, parcelableCommentId, parcelableResponseId));
    }

}
