/*
 * Runnable that asks the fragment to hide the keyboard when run, so the request can be posted or
 * delayed on a view's message queue.
 */
package app.filter.listeners;

import de.galtario.supersense.radar.ui.filter.FilterFragment;

public final class ViewUpdateRunnable implements Runnable {
    public final FilterFragment fragment;

    @Override
    public final void run() {
        int i = FilterFragment.DEFAULT_SORT_ORDER;
        this.fragment.hideKeyboard();
    }

    public ViewUpdateRunnable(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }
}
