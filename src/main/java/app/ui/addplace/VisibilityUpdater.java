/*
 * Shows the common options list and its title when the adapter's current list has entries, and
 * hides both as GONE when it is empty.
 */
package app.ui.addplace;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

public final class VisibilityUpdater implements Runnable {
    public final AddPlaceFragment fragment;

    public VisibilityUpdater(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AddPlaceFragment addPlaceFragment = this.fragment;
        // 8 is View.GONE and 0 is View.VISIBLE; both views check the same list, so they switch
        // together.
        int i2 = 8;
        if (!addPlaceFragment.commonOptionsAdapter.getCurrentList().isEmpty()) {
            i2 = 0;
        }
        addPlaceFragment.binding.commonOptionsRecycler.setVisibility(i2);
        AddPlaceFragment addPlaceFragment2 = this.fragment;
        addPlaceFragment2.binding.commonOptionsTitle.setVisibility(addPlaceFragment2.commonOptionsAdapter.getCurrentList().isEmpty() ? 8 : 0);
    }
}
