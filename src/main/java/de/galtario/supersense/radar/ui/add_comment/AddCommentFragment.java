package de.galtario.supersense.radar.ui.add_comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.jakewharton.rxbinding3.widget.RxTextView;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.common.ParcelableCommentId;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;
import de.galtario.supersense.ui.util.SoftInputModeToggle$1;

import app.main.AppComponent;
import app.main.CacheModuleFactory;
import app.main.RouteModuleFactory;
import app.model.PlaceId;
import app.place.usecase.CreateCommentUseCase;
import app.place.usecase.CreateResponseUseCase;
import app.presenter.rx.Status2;
import app.radar.comment.presenter.AddCommentPresenter;
import app.radar.comment.presenter.AddReplyPresenter;
import app.radar.comment.presenter.CommentDraft;
import app.radar.comment.presenter.CommentEditor;
import app.radar.comment.presenter.CommentEditorView;
import app.radar.deeplink.RadarUtils;
import app.radar.filter.binding.ScrollInputBinding;
import app.radar.nav.addcomment.AddCommentFragmentArgs;
import app.radar.nav.addcomment.AddCommentRunnable;
import app.radar.nav.addcomment.CommentTextMapper;
import app.radar.nav.addcomment.HiltAddCommentFragment;
import app.radar.nav.addcomment.NotCreatedPredicate;

import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Writes a comment on a place ("place_id"), or a reply to one of its comments when "comment_id" is
 * given too. It is the presenter's view and router: a sent text closes the screen.
 */
public class AddCommentFragment extends HiltAddCommentFragment implements CommentEditorView {

    /**
     * The text-change and lifecycle subscriptions of the current view; cleared in onDestroyView.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by the component before onCreate, which builds the presenter from the graph of one of
     * them: the comment's when no comment id is given, the reply's otherwise.
     */
    public AddCommentPresenter.Callbacks addCommentPresenterFactory;
    public AddReplyPresenter.Callbacks addReplyPresenterFactory;

    public CommentEditor presenter;
    public ScrollInputBinding binding;
    /** The presenter's live draft, as last shown. */
    public CommentDraft draft;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle arguments = requireArguments();
        arguments.setClassLoader(AddCommentFragmentArgs.class.getClassLoader());
        if (!arguments.containsKey("place_id")) {
            throw new IllegalArgumentException("Required argument \"place_id\" is missing and does not have an android:defaultValue");
        }
        ParcelablePlaceId parcelablePlaceId = (ParcelablePlaceId) arguments.get("place_id");
        if (parcelablePlaceId == null) {
            throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
        }
        ParcelableCommentId parcelableCommentId = (ParcelableCommentId) arguments.get("comment_id");
        PlaceId placeId = parcelablePlaceId.getPlaceId();

        if (parcelableCommentId == null) {
            AppComponent.FragmentComponentImpl fragmentComponent =
                    ((CacheModuleFactory) addCommentPresenterFactory).component.fragmentComponent;
            AppComponent.ActivityComponentImpl activityComponent = fragmentComponent.activityComponent;
            presenter = new AddCommentPresenter(activityComponent.resourcesProvider.get(),
                    activityComponent.placeDetailsMapper(),
                    new CreateCommentUseCase(fragmentComponent.appComponent.commentApiProvider.get(),
                            fragmentComponent.appComponent.errorMapperProvider.get(),
                            fragmentComponent.appComponent.commentRepositoryProvider.get(),
                            fragmentComponent.appComponent.schedulerProvider.get()),
                    AppComponent.ActivityComponentImpl.optionsObservableSupplier(activityComponent),
                    placeId);
        } else {
            AppComponent.FragmentComponentImpl fragmentComponent =
                    ((RouteModuleFactory) addReplyPresenterFactory).component.fragmentComponent;
            AppComponent.ActivityComponentImpl activityComponent = fragmentComponent.activityComponent;
            presenter = new AddReplyPresenter(activityComponent.resourcesProvider.get(),
                    new CreateResponseUseCase(fragmentComponent.appComponent.commentApiProvider.get(),
                            fragmentComponent.appComponent.errorMapperProvider.get(),
                            fragmentComponent.appComponent.commentRepositoryProvider.get(),
                            fragmentComponent.appComponent.schedulerProvider.get()),
                    AppComponent.ActivityComponentImpl.optionsObservableSupplier(activityComponent),
                    placeId, parcelableCommentId.getCommentId());
        }

        getLifecycle().addObserver(new SoftInputModeToggle$1(this, 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_comment, container, false);
        binding = ScrollInputBinding.bind(view, R.id.radar_add_comment_edit_text,
                R.id.radar_add_comment_description, R.id.radar_add_comment_text_input_layout);
        return view;
    }

    /**
     * Only edits reach the presenter, not the text present at subscribe time. Once the activity is
     * created, the action bar shows the draft's title (onCompleted).
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        disposables.add(RxTextView.textChangeEvents(binding.input)
                .skipInitialValue()
                .map(CommentTextMapper.INSTANCE)
                .subscribe(text -> presenter.onTextChanged((String) text)));
        disposables.add(RadarUtils.createStoreObservable(requireActivity().getLifecycle())
                .takeWhile(NotCreatedPredicate.INSTANCE)
                .doOnComplete(new AddCommentRunnable(this))
                .subscribe());

        presenter.attachRouter(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        presenter.detachRouter(this);
        presenter.detachView(this);
        draft = null;
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.action_submit == item.getItemId()) {
            // The presenter checks the text itself: an invalid one is shown with its error, not sent.
            presenter.submit();
            return true;
        }
        return false;
    }

    /**
     * Shows the draft: its title in the action bar, its description, hint, text and length error.
     * An edited draft asks before the screen is left.
     */
    @Override
    public void showDraft(CommentDraft draft) {
        this.draft = draft;
        onCompleted();

        binding.label.setText(draft.description);
        binding.label.setVisibility(draft.description != null ? View.VISIBLE : View.GONE);
        binding.inputLayout.setHint(getText(draft.hintRes));

        // Replaced only when it differs, so an echo of the typed text keeps the cursor.
        if (binding.input.getText() == null || !Objects.equals(binding.input.getText().toString(), draft.text)) {
            binding.input.setText(draft.text);
        }

        Status2 lengthState = draft.lengthState;
        if (lengthState instanceof Status2.ErrorStatus) {
            binding.inputLayout.setError(getString(R.string.radar_add_comment_validation_text_empty));
        } else if (lengthState instanceof Status2.CodeStatus) {
            binding.inputLayout.setError(getString(R.string.radar_add_comment_validation_text_max_length,
                    ((Status2.CodeStatus) lengthState).code));
        } else {
            binding.inputLayout.setError(null);
            binding.inputLayout.setErrorEnabled(false);
        }

        backPressCallback.setEnabled(draft.edited);
    }

    /**
     * Puts the draft's title into the action bar (once there is a draft and an action bar).
     */
    public void onCompleted() {
        if (draft == null) {
            return;
        }
        ActionBar actionBar = getActionBarCompat();
        if (actionBar == null) {
            return;
        }
        actionBar.setTitle(draft.titleRes);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Whether leaving the screen asks first: true once the text was edited.
     */
    @Override
    public boolean isEnabled() {
        return backPressCallback.isEnabled();
    }
}
