/*
 * Dialog button handler with an empty onClick, so the button only closes the dialog; it serves as
 * the "no" button when changing capacity.
 */
package app.settings.base;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
