/*
 * Drives a screen where the user writes report text about a place, a comment, or a response to a
 * comment, and sends it. onCreate reads the arguments and builds one of three presenters,
 * depending on which IDs are present. onCreateView binds the layout, and onViewCreated forwards
 * each text change after subscription to the presenter, then attaches this fragment as its view
 * and router. The presenter sends AddReportViewState objects back through showViewState, which
 * updates the input, its error, the label, the hint, the submit item and back-press confirmation.
 * onDestroyView undoes these attachments in reverse and drops the binding.
 */
package de.galtario.supersense.radar.ui.add_report;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.galtario.digicamper.R;
import de.galtario.supersense.radar.ui.common.ParcelableCommentId;
import de.galtario.supersense.radar.ui.common.ParcelablePlaceId;
import de.galtario.supersense.ui.util.SoftInputModeToggle$1;

import com.jakewharton.rxbinding3.widget.RxTextView;

import app.main.DetailModuleFactory;
import app.main.AppComponent;
import app.main.core.DaggerAppComponent;
import app.main.SyncModuleFactory;
import app.main.MapModuleFactory;
import app.main.core.mvp.presenter.base.RoutedPresenter;
import app.place.usecase.EditCommentResponseUseCase;
import app.place.usecase.EditCommentUseCase;
import app.place.usecase.ReportPlaceUseCase;
import app.model.CommentId;
import app.model.PlaceId;
import app.main.core.radar.presentation.addreport.AddReportPresenter;
import app.addreport.AddReportPresenterContract;
import app.addreport.AddReportView;
import app.addreport.AddReportViewState;
import app.addreport.CommentReportPresenter;
import app.addreport.PlaceReportPresenter;
import app.addreport.ResponseReportPresenter;
import app.main.core.radar.presentation.common.BasePresenter;
import app.presenter.rx.PresenterRouter;
import app.presenter.rx.Status2;
import app.location.nearby.OptionsPairMapper;
import app.main.core.radar.ui.ActivityUtils;
import app.main.core.radar.ui.addreport.AddReportFragmentArgs;
import app.ui.addreport.AddReportFragmentBase;
import app.ui.addreport.ReportTextConsumer;
import app.ui.addreport.TextToStringMapper;
import app.radar.filter.binding.ScrollInputBinding;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;

public class AddReportFragment extends AddReportFragmentBase implements AddReportView, PresenterRouter {

    public static final int DEFAULT_VALUE = 0;

    /** Alias of DEFAULT_VALUE. */
    public static final int requestCode = DEFAULT_VALUE;
    /**
     * Holds the text-change subscription made in onViewCreated. clear() in onDestroyView disposes
     * it but leaves the container usable when the view is created again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Non-null only between showProgress and hideProgress.
     */
    public ProgressDialog progressDialog;

    /**
     * Assigned in onCreate to a ResponseReportPresenter, CommentReportPresenter or
     * PlaceReportPresenter. Other methods cast it to RoutedPresenter, BasePresenter and
     * AddReportPresenter, so the assigned object has to be all of these or the casts throw
     * ClassCastException.
     */
    public AddReportPresenterContract presenter;

    /// The view binding.
    public ScrollInputBinding binding;
    /**
     * Last state passed to showViewState, kept so onCreateOptionsMenu can apply it when the menu
     * is built after the state arrives. It is null before the first state and after onDestroyView.
     */
    public AddReportViewState viewState;
    /**
     * Null until the menu is created and again after onDestroyOptionsMenu, which is why both
     * places that enable it check for null first.
     */
    public MenuItem submitMenuItem;

    /**
     * These three fields are read only in onCreate, where each is cast to a module factory type to
     * reach its fragment component. The one matching the arguments must be set before onCreate
     * runs, or dereferencing it throws.
     */
    public PlaceReportPresenter.PlaceReportMarker placeReportPresenterFactory;
    public CommentReportPresenter.CommentReportMarker commentReportPresenterFactory;
    public ResponseReportPresenter.ResponseReportMarker responseReportPresenterFactory;

    /**
     * Can be called with no dialog showing: the null check skips the dismissal, and the
     * orientation is still unlocked. Clearing the field makes a repeated call only reset the
     * orientation.
     */
    @Override
    public void hideProgress() {
        // Close progress dialog if still open
        if (null != progressDialog) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // Unlock screen orientation
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Each call creates a new dialog and overwrites progressDialog, so calls are expected to pair
     * with hideProgress, which dismisses only the dialog referenced last. The orientation lock
     * stays until hideProgress sets SCREEN_ORIENTATION_UNSPECIFIED.
     */
    @Override
    public void showProgress() {
        // Display progress dialog to show something is going on
        progressDialog = createProgressDialog();
        progressDialog.setMessage(getString(R.string.radar_generic_message_please_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        // With both outside touches and the back key disabled, only hideProgress closes the
        // dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Lock screen orientation while the progress dialog is shown
        ActivityUtils.lockOrientation(requireActivity());
    }

    /**
     * Runs in reverse order of onViewCreated. The subscription is cleared first, so no text event
     * reaches the presenter after this point. The presenter is detached before binding, which
     * showViewState dereferences, is set to null.
     */
    @Override
    public void onDestroyView() {
        // Release the text change subscription
        disposables.clear();

        // Detach router and view from presenter
        ((RoutedPresenter) presenter).detachRouter(this);
        ((BasePresenter) presenter).detachView(this);

        // Discard the stored view state
        viewState = null;

        super.onDestroyView();
        binding = null;
    }

    /**
     * Picks the presenter from the IDs. If both comment_id and response_id are present, it builds
     * a ResponseReportPresenter; comment_id alone gives a CommentReportPresenter; otherwise it
     * builds a PlaceReportPresenter. A response_id without a comment_id is ignored, and a key
     * present with a null value counts as absent. Example: place 7 with comment 3 builds a
     * CommentReportPresenter for place 7 and comment 3.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activate menu for the fragment
        setHasOptionsMenu(true);

        // Read the navigation arguments
        Bundle arguments = requireArguments();
        HashMap<String, Object> argumentMap = new HashMap<>();
        // Setting the class loader lets the bundle unmarshal the Parcelable ID classes stored
        // under these keys.
        arguments.setClassLoader(AddReportFragmentArgs.class.getClassLoader());
        // A missing place_id key and a null place_id value both throw IllegalArgumentException, so
        // every presenter receives a non-null PlaceId.
        if (!arguments.containsKey("place_id")) {
            throw new IllegalArgumentException("Required argument \"place_id\" is missing and does not have an android:defaultValue");
        }
        // ParcelablePlaceId implements Parcelable, so this check passes; the same holds for the
        // ParcelableCommentId checks below.
        if (!Parcelable.class.isAssignableFrom(ParcelablePlaceId.class)
                && !Serializable.class.isAssignableFrom(ParcelablePlaceId.class)) {
            throw new UnsupportedOperationException(ParcelablePlaceId.class.getName()
                    + " must implement Parcelable or Serializable or must be an Enum.");
        }
        ParcelablePlaceId parcelablePlaceId = (ParcelablePlaceId) arguments.get("place_id");
        if (parcelablePlaceId == null) {
            throw new IllegalArgumentException("Argument \"place_id\" is marked as non-null but was passed a null value.");
        }
        argumentMap.put("place_id", parcelablePlaceId);
        if (arguments.containsKey("comment_id")) {
            if (!Parcelable.class.isAssignableFrom(ParcelableCommentId.class)
                    && !Serializable.class.isAssignableFrom(ParcelableCommentId.class)) {
                throw new UnsupportedOperationException(ParcelableCommentId.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            argumentMap.put("comment_id", (ParcelableCommentId) arguments.get("comment_id"));
        } else {
            // Absent optional IDs are stored as null, so the branches below treat a missing key
            // the same as a null value.
            argumentMap.put("comment_id", null);
        }
        if (arguments.containsKey("response_id")) {
            if (!Parcelable.class.isAssignableFrom(ParcelableCommentId.class)
                    && !Serializable.class.isAssignableFrom(ParcelableCommentId.class)) {
                throw new UnsupportedOperationException(ParcelableCommentId.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            argumentMap.put("response_id", (ParcelableCommentId) arguments.get("response_id"));
        } else {
            argumentMap.put("response_id", null);
        }

        // Extract IDs
        PlaceId placeId = ((ParcelablePlaceId) argumentMap.get("place_id")).getPlaceId();
        CommentId commentId;
        CommentId responseId;

        // Create the presenter from the injected components
        AddReportPresenter addReportPresenter;
        DaggerAppComponent.FragmentComponentImpl fragmentComponent;
        DaggerAppComponent.ActivityComponentImpl activityComponent;

        if (null != argumentMap.get("comment_id")) {
            commentId = ((ParcelableCommentId) argumentMap.get("comment_id")).getCommentId();

            if (null != argumentMap.get("response_id")) {
                responseId = ((ParcelableCommentId) argumentMap.get("response_id")).getCommentId();

                // The factory field is cast only to reach its component. The presenter itself is
                // built by hand from the activity and app component providers.
                fragmentComponent = ((MapModuleFactory) responseReportPresenterFactory)
                        .component.fragmentComponent;
                activityComponent = fragmentComponent.activityComponent;
                addReportPresenter = new ResponseReportPresenter(activityComponent.resourcesProvider.get(),
                        new OptionsPairMapper(AppComponent.provideValueFormatter(activityComponent.module),
                                activityComponent.detailsMapper()),
                        new EditCommentResponseUseCase(fragmentComponent.appComponent.commentApiProvider.get(),
                                fragmentComponent.appComponent.mapperProvider.get(),
                                fragmentComponent.appComponent.schedulerProvider.get()),
                        placeId,
                        commentId,
                        responseId);
            } else {
                fragmentComponent = ((DetailModuleFactory) commentReportPresenterFactory)
                        .component.fragmentComponent;
                activityComponent = fragmentComponent.activityComponent;
                // Same wiring as the response branch, but it uses EditCommentUseCase and has no
                // response ID.
                addReportPresenter = new CommentReportPresenter(activityComponent.resourcesProvider.get(),
                        new OptionsPairMapper(AppComponent.provideValueFormatter(activityComponent.module),
                                activityComponent.detailsMapper()),
                        new EditCommentUseCase(fragmentComponent.appComponent.commentApiProvider.get(),
                                fragmentComponent.appComponent.mapperProvider.get(),
                                fragmentComponent.appComponent.schedulerProvider.get()),
                        placeId,
                        commentId);
            }
        } else {
            fragmentComponent = ((SyncModuleFactory) placeReportPresenterFactory)
                    .component.fragmentComponent;
            // The place report uses placeDetailsMapper directly instead of an OptionsPairMapper,
            // and the place API provider instead of the comment API provider.
            addReportPresenter = new PlaceReportPresenter(fragmentComponent.activityComponent.resourcesProvider.get(),
                    fragmentComponent.activityComponent.placeDetailsMapper(),
                    new ReportPlaceUseCase(fragmentComponent.appComponent.placeApiProvider.get(),
                            fragmentComponent.appComponent.mapperProvider.get(),
                            fragmentComponent.appComponent.schedulerProvider.get()),
                    placeId);
        }
        presenter = addReportPresenter;

        // Toggle the soft input mode along with the fragment's lifecycle
        getLifecycle().addObserver(new SoftInputModeToggle$1(this, 1));
    }

    /**
     * The menu may be built before or after the first view state arrives. Applying viewState here
     * covers the case where the state came first; showViewState covers the other order.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        submitMenuItem = menu.findItem(R.id.action_submit);

        if (null != viewState && null != submitMenuItem) {
            submitMenuItem.setEnabled(viewState.submitAllowed);
        }
    }

    /**
     * With the item cleared, showViewState skips the submit item until the menu is built again.
     */
    @Override
    public void onDestroyOptionsMenu() {
        submitMenuItem = null;
    }

    /**
     * Submitting runs validation again instead of trusting the last state. If validate() reports a
     * change, the presenter rebuilds its view state and pushes it to this view, so errors appear
     * before submitAllowed is checked. Only the submit item is consumed; any other item returns
     * false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.action_submit == item.getItemId()) {
            // Validate the text, publish the changed state and submit if allowed
            AddReportPresenter addReportPresenter = (AddReportPresenter) presenter;
            boolean changed = addReportPresenter.validate();
            if (changed) {
                addReportPresenter.updateViewState();
                addReportPresenter.view.showViewState(addReportPresenter.viewState);
            }
            if (addReportPresenter.viewState.submitAllowed) {
                addReportPresenter.submit();
            }
            return true;
        }

        return false;
    }

    /**
     * Each required view is looked up in order, and missingId tracks the one being looked up, so
     * the exception names the first view not found. The layout root is cast to NestedScrollView,
     * so a layout with another root type throws ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout and bind its required views
        View view = inflater.inflate(R.layout.fragment_add_report, container, false);
        int missingId = R.id.radar_report_edit_text;
        TextInputEditText input = view.findViewById(R.id.radar_report_edit_text);
        if (input != null) {
            missingId = R.id.radar_report_for_place_text;
            TextView label = view.findViewById(R.id.radar_report_for_place_text);
            if (label != null) {
                missingId = R.id.radar_report_text_input_layout;
                TextInputLayout inputLayout = view.findViewById(R.id.radar_report_text_input_layout);
                if (inputLayout != null) {
                    NestedScrollView root = (NestedScrollView) view;
                    binding = new ScrollInputBinding(root, input, label, inputLayout);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Needs binding from onCreateView and presenter from onCreate. skipInitialValue keeps the text
     * already present at subscription from being sent, so the presenter only receives later
     * changes.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Submit text changes to presenter
        disposables.add(RxTextView.textChangeEvents(binding.input)
                .skipInitialValue()
                .map(TextToStringMapper.instance)
                .subscribe(new ReportTextConsumer(presenter)));

        // Attach router and view to presenter
        ((RoutedPresenter) presenter).attachRouter(this);
        presenter.attachView(this);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Dereferences binding, so it can only run between onCreateView and onDestroyView.
     */
    @Override
    public void showViewState(AddReportViewState viewState) {
        // Store view state
        this.viewState = viewState;

        final ScrollInputBinding binding = this.binding;
        final TextInputEditText input = binding.input;
        final TextInputLayout inputLayout = binding.inputLayout;

        // Set text input to contain the updated value from the view state
        if (null == input.getText() || !Objects.equals(input.getText().toString(), viewState.text)) {
            // Skipping equal text avoids a setText that would fire another text change event back
            // to the presenter through the subscription made in onViewCreated.
            input.setText(viewState.text);
        }

        // Display validation state and message for the text
        Status2 textStatus = viewState.textValidation;
        // Read as (status set and not EMPTY) or (error not enabled). A real status sets an error.
        // A null or EMPTY status clears and disables the error only while it is enabled; when it
        // is already disabled, the inner check fails and nothing changes.
        if (null != textStatus && Status2.EMPTY != textStatus || !inputLayout.isErrorEnabled()) {
            if (null != textStatus && Status2.EMPTY != textStatus) {
                String error;
                // ErrorStatus maps to the empty-text message, and CodeStatus to the max-length
                // message with its code as the format argument. Any other status type throws
                // IllegalArgumentException.
                if (textStatus instanceof Status2.ErrorStatus) {
                    error = getString(R.string.radar_add_report_validation_text_empty);
                } else if (textStatus instanceof Status2.CodeStatus) {
                    error = getString(R.string.radar_add_report_validation_text_max_length,
                            ((Status2.CodeStatus) textStatus).code);
                } else {
                    throw new IllegalArgumentException("Unsupported value: " + textStatus);
                }

                // On a TextInputLayout, a non-null setError also enables the error display, which
                // the isErrorEnabled check above relies on when deciding to clear it later.
                inputLayout.setError(error);
            }
        } else {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
        }

        // Set label text
        binding.label.setText(viewState.description);

        // Set hint text
        binding.inputLayout.setHint(viewState.hint);

        // Enable the submit button according to the view state
        if (null != this.viewState && null != submitMenuItem) {
            // Mirrors onCreateOptionsMenu; the item is null while no menu exists.
            submitMenuItem.setEnabled(this.viewState.submitAllowed);
        }

        // Require confirmation before leaving if the view state asks for it
        backPressCallback.setEnabled(viewState.quitConfirmationRequired);
    }

    /**
     * Reports whether the back-press callback is enabled, which showViewState sets from
     * quitConfirmationRequired.
     */
    @Override
    public boolean isEnabled() {
        return backPressCallback.isEnabled();
    }
}
