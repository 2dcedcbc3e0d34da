/*
 * Dialog click handler for the confirm-quit dialog's yes button, keeping the form and an optional
 * result key.
 */
package app.ui.common;

import android.content.DialogInterface;
import android.os.Bundle;

public final class ConfirmQuitClickListener implements DialogInterface.OnClickListener {
    public final ConfirmQuitFormFragment fragment;
    public final String value;

    public ConfirmQuitClickListener(ConfirmQuitFormFragment instance, String s) {
        fragment = instance;
        value = s;
    }

    @Override
    public final void onClick(DialogInterface p0, int p1) {
        ConfirmQuitFormFragment form = fragment;
        String s = value;

        // With a result key, posts an empty Bundle under that key to the parent fragment manager;
        // with null, it navigates up instead.
        if (s != null) {
            form.getParentFragmentManager().setFragmentResult(s, Bundle.EMPTY);
        } else {
            form.navigateUp();
        }
    }
}
