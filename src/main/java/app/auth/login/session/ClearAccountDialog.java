package app.auth.login.session;

import de.galtario.digicamper.R;

/**
 * Asks the user to confirm clearing the account: yes emits true and no emits false.
 */
public final class ClearAccountDialog implements k.a.b0<Boolean> {
    public final AuthContext context;

    public ClearAccountDialog(AuthContext context2) {
        this.context = context2;
    }

    @Override
    public void a(k.a.z<Boolean> emitter) {
        b.b.c.j_2.a_2 dialogBuilder = new b.b.c.j_2.a_2(this.context.context);
        dialogBuilder.h(R.string.user_account_clear_account_dialog_title);
        dialogBuilder.b(R.string.user_account_clear_account_dialog_message);
        // Dialog is not cancelable
        dialogBuilder.a.k = false;
        dialogBuilder.e(R.string.user_account_clear_account_button_yes, new ConfirmClickListener(emitter));
        dialogBuilder.c(R.string.user_account_clear_account_button_no, new CancelClickListener(emitter));
        b.b.c.j_2 dialog = dialogBuilder.a();
        ((k.a.j0.e.f.a_2.a_3) emitter).b(dialog::dismiss);
        // The dialog is shown only after dismiss has been registered with the emitter.
        dialog.show();
    }
}
