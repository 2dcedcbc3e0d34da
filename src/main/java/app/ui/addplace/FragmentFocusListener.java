/*
 * Schedules the fragment's focusLossRunnable 200 ms after the watched view loses focus, and
 * cancels it if focus comes back before then.
 */
package app.ui.addplace;

import android.view.View;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

public final class FragmentFocusListener implements View.OnFocusChangeListener {
    public final AddPlaceFragment fragment;

    public FragmentFocusListener(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        AddPlaceFragment addPlaceFragment = this.fragment;
        // requireView throws IllegalStateException when the fragment has no view, so focus events
        // must only arrive while that view exists.
        View rootView = addPlaceFragment.requireView();
        Runnable runnable = addPlaceFragment.focusLossRunnable;
        // run the pending action shortly after focus is lost, cancel it when focus returns
        if (!z) {
            rootView.postDelayed(runnable, 200L);
        } else {
            rootView.removeCallbacks(runnable);
        }
    }
}
