package de.galtario.supersense.ng.ui.sharing;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

import app.ui.base.NavigationFragment;
import app.auth.login.session.AuthMarker;
import app.auth.login.session.SessionModule;
import app.auth.login.session.DefaultSessionModule;
import app.ui.sharing.LogoutCancelListener;
import app.ui.sharing.LogoutDialogShowListener;

/**
 * Dialog to confirm logging out of the user account.
 */
public final class LogoutFragment extends NavigationFragment {

    public static final int NO_FLAGS = 0;
    /** The same value as NO_FLAGS, under the name the dialog's listeners read. */
    public static final int REQUEST_CODE = NO_FLAGS;

    // region FIELDS

    /** The presenter for this fragment. */
    public AuthMarker presenter;

    /** The presenter, under the name the yes button's listener reads. */
    public SessionModule sessionModule;

    /** A composite for this fragment's disposable resources, disposed in {@link #y1()}. */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    // endregion FIELDS

    // region CONSTRUCTORS

    /** Builds a new {@link LogoutFragment}. */
    public LogoutFragment() {
        super();
    }

    // endregion CONSTRUCTORS

    // region LIFECYCLE

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
        Context context = requireContext();
        App applicationContext = (App) context.getApplicationContext();
        // The cast requires the application object to be an App; any other Application type throws
        // ClassCastException here. The presenter is built once per t1 call from method references
        // on this fragment.
        presenter = new DefaultSessionModule(this::requireActivity, this::getChildFragmentManager, applicationContext);
        sessionModule = (SessionModule) presenter;
    }

    @Override
    public void onDestroy() {
        // Subscriptions held in the composite are disposed before the parent implementation runs.
        disposables.clear();
        super.onDestroy();
    }

    // endregion LIFECYCLE

    // region DIALOG

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Cancelling the dialog does not just close it: it also leaves this destination through
        // navigateUp.
        navigateUp();
    }

    /**
     * Called to have the fragment instantiate its dialog instance.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     * @return Return a new Dialog instance to be displayed by the Fragment.
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.user_account_logout_account_dialog_title);
        builder.setMessage(R.string.user_account_logout_account_dialog_message);

        // setting button click listeners will automatically dismiss the dialog

        builder.setPositiveButton(R.string.user_account_logout_account_button_yes, null);       // will be set in onShowListener
        builder.setNegativeButton(R.string.user_account_logout_account_button_no, LogoutCancelListener.INSTANCE);

        final AlertDialog dialog = builder.create();

        // The yes button was registered with a null listener, so its behaviour comes only from
        // this show listener, which gets both the fragment and the built dialog.
        dialog.setOnShowListener(new LogoutDialogShowListener(this, dialog));
        return dialog;
    }


    // endregion DIALOG

}
