package de.galtario.supersense.ng.ui.sharing;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import b.b.c.j_2;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

import app.ui.base.NavigationFragment;
import app.auth.login.session.AuthMarker;
import app.auth.login.session.SessionModule;
import app.ui.sharing.LogoutCancelListener;
import app.ui.sharing.LogoutDialogShowListener;

/**
 * Dialog to confirm logging out of the user account.
 */
public final class LogoutFragment extends NavigationFragment {

    public static final int NO_FLAGS = 0;

    // region FIELDS

    /** The presenter for this fragment. */
    public AuthMarker presenter;

    /** A composite for this fragment's disposable resources, disposed in {@link #y1()}. */
    public final k.a.f0.b_2 disposables = new k.a.f0.b_2();

    // endregion FIELDS

    // region CONSTRUCTORS

    /** Builds a new {@link LogoutFragment}. */
    public LogoutFragment() {
        super();
    }

    // endregion CONSTRUCTORS

    // region LIFECYCLE

    @Override
    public void t1(final Bundle savedInstanceState) {
        super.t1(savedInstanceState);

        p2(true);
        Context context = c2();
        App applicationContext = (App) context.getApplicationContext();
        // The cast requires the application object to be an App; any other Application type throws
        // ClassCastException here. The presenter is built once per t1 call from method references
        // on this fragment.
        presenter = new SessionModule(this::a2, this::L0, applicationContext);
    }

    @Override
    public void y1() {
        // Subscriptions held in the composite are disposed before the parent implementation runs.
        disposables.d();
        super.y1();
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
    public Dialog w2(final Bundle savedInstanceState) {

        final j_2.a_2 builder = new j_2.a_2(c2());
        builder.h(R.string.user_account_logout_account_dialog_title);
        builder.b(R.string.user_account_logout_account_dialog_message);

        // setting button click listeners will automatically dismiss the dialog

        builder.e(R.string.user_account_logout_account_button_yes, null);       // will be set in onShowListener
        builder.c(R.string.user_account_logout_account_button_no, LogoutCancelListener.INSTANCE);

        final j_2 dialog = builder.a();

        // The yes button was registered with a null listener, so its behaviour comes only from
        // this show listener, which gets both the fragment and the built dialog.
        dialog.setOnShowListener(new LogoutDialogShowListener(this, dialog));
        return dialog;
    }


    // endregion DIALOG

}
