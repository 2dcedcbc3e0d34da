/*
 * Stores a FluidLevelFragment as a TankListAdapter.TankMenuListener and declares no behaviour
 * beyond keeping that reference.
 */
package app.settings.fragments;

import app.tank.listeners.TankListAdapter;
import de.galtario.supersense.fragment.FluidLevelFragment;

public final class FluidLevelFragmentHolder implements TankListAdapter.TankMenuListener {
    public final FluidLevelFragment fragment;

    public FluidLevelFragmentHolder(FluidLevelFragment fluidLevelFragment) {
        this.fragment = fluidLevelFragment;
    }
}
