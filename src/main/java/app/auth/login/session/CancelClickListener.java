/*
 * Dialog button listener that resolves the waiting single with false, whichever dialog or button
 * index it is given.
 */
package app.auth.login.session;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final io.reactivex.SingleEmitter<Boolean> emitter;

    public CancelClickListener(io.reactivex.SingleEmitter<Boolean> emitter2) {
        this.emitter = emitter2;
    }

    @Override
    public void onClick(DialogInterface unused, int which) {
        this.emitter.onSuccess(false);
    }
}
