/*
 * Shows the options header and the options list when the fragment's options adapter holds items,
 * and hides both otherwise.
 */
package app.ui.addplace;

import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

public final class AddPlaceEmptyStateRunnable implements Runnable {
    public final AddPlaceFragment fragment;

    public AddPlaceEmptyStateRunnable(AddPlaceFragment addPlaceFragment) {
        this.fragment = addPlaceFragment;
    }

    @Override
    public final void run() {
        AddPlaceFragment addPlaceFragment = this.fragment;
        int visibility = 0;
        boolean hasItems = !addPlaceFragment.optionsAdapter.getCurrentList().isEmpty();
        if (!hasItems) {
            // 8 is View.GONE and 0 is View.VISIBLE, so an empty list removes both views from the
            // layout.
            visibility = 8;
        }
        addPlaceFragment.binding.optionsHeader.setVisibility(visibility);
        addPlaceFragment.binding.optionsList.setVisibility(visibility);
    }
}
