/*
 * Posts the fragment's hideKeyboardRunnable 200 ms after the search field loses focus and removes
 * it when focus returns. Leaving and regaining focus within that delay therefore never runs it.
 * requireView throws if the fragment has no view.
 */
package app.filter.listeners;

import android.view.View;

import de.galtario.supersense.radar.ui.filter.FilterFragment;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final FilterFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean z) {
        FilterFragment filterFragment = this.fragment;
        View rootView = filterFragment.requireView();
        Runnable runnable = filterFragment.hideKeyboardRunnable;
        if (!z) {
            rootView.postDelayed(runnable, 200);
        } else {
            rootView.removeCallbacks(runnable);
        }
    }

    public SearchFocusListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }
}
