/*
 * Runnable that shows or hides the header's loading view. It captures the target state when
 * constructed, so the value is fixed by the time it runs.
 */
package app.discovery.events;

import de.galtario.supersense.ng.ui.discovery.DevicesAdapter;

public final class LoadingVisibilityRunnable implements Runnable {
    public final DevicesAdapter.HeaderViewHolder holder;
    public final boolean visible;

    @Override
    public final void run() {
        DevicesAdapter.HeaderViewHolder headerViewHolder = this.holder;
        boolean visible = this.visible;
        // 0 and 8 are View.VISIBLE and View.GONE, so the hidden loading view takes no layout
        // space.
        headerViewHolder.iLoadingView.setVisibility(visible ? 0 : 8);
    }

    public LoadingVisibilityRunnable(DevicesAdapter.HeaderViewHolder holder, boolean visible) {
        this.holder = holder;
        this.visible = visible;
    }
}
