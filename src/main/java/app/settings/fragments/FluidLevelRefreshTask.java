/*
 * Runnable bound to a FluidLevelFragment; run only checks the stored reference and throws
 * NullPointerException when it is null.
 */
package app.settings.fragments;

import de.galtario.supersense.fragment.FluidLevelFragment;

import java.util.Objects;

public final class FluidLevelRefreshTask implements Runnable {
    public final FluidLevelFragment fragment;

    public FluidLevelRefreshTask(FluidLevelFragment fluidLevelFragment) {
        this.fragment = fluidLevelFragment;
    }

    @Override
    public final void run() {
        FluidLevelFragment fragment = this.fragment;
        int flags = FluidLevelFragment.DEFAULT_FLAGS;
        Objects.requireNonNull(fragment);
    }
}
