/*
 * Dialog button listener that resolves the waiting single with true, whichever dialog or button
 * index it is given.
 */
package app.auth.login.session;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final io.reactivex.SingleEmitter<Boolean> emitter;

    public ConfirmClickListener(io.reactivex.SingleEmitter<Boolean> emitter2) {
        this.emitter = emitter2;
    }

    @Override
    public void onClick(DialogInterface unused, int which) {
        this.emitter.onSuccess(true);
    }
}
