/*
 * Shows a confirmation dialog when subscribed and turns the user's answer into a single: the yes
 * button emits true, the no button emits false.
 */
package app.auth.login.session;

import de.galtario.digicamper.R;

public class ClearAccountDialog implements io.reactivex.SingleOnSubscribe<Boolean> {
    public final AuthContext context;

    public ClearAccountDialog(AuthContext context2) {
        this.context = context2;
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter<Boolean> emitter) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this.context.context);
        dialogBuilder.setTitle(R.string.user_account_clear_account_dialog_title);
        dialogBuilder.setMessage(R.string.user_account_clear_account_dialog_message);
        // Dialog is not cancelable
        dialogBuilder.setCancelable(false);
        // With cancelling turned off, only these two buttons or disposal of the subscription can
        // end the single.
        dialogBuilder.setPositiveButton(R.string.user_account_clear_account_button_yes, new ConfirmClickListener(emitter));
        dialogBuilder.setNegativeButton(R.string.user_account_clear_account_button_no, new CancelClickListener(emitter));
        androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        // Disposing the subscription dismisses the dialog, so a dropped subscriber leaves no
        // window on screen.
        emitter.setCancellable(dialog::dismiss);

        dialog.show();
    }
}
