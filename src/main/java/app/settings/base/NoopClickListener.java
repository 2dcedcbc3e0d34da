/*
 * Dialog button handler with an empty onClick, used as the "no" button of the tank type change
 * dialog so that choice leaves the type unchanged.
 */
package app.settings.base;

import android.content.DialogInterface;

public final class NoopClickListener implements DialogInterface.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    public NoopClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
