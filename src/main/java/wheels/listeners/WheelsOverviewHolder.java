/*
 * Fills WheelsAdapter's listener slot with the wheels overview fragment. WheelSelectionConsumer
 * casts the adapter listener to this type to reach that fragment's presenter.
 */
package wheels.listeners;

import de.galtario.supersense.ng.ui.wheels.WheelsAdapter;
import de.galtario.supersense.ng.ui.wheels.WheelsOverviewFragment;

public final class WheelsOverviewHolder implements WheelsAdapter.WheelsListener {
    public final WheelsOverviewFragment fragment;

    public WheelsOverviewHolder(WheelsOverviewFragment fragment) {
        this.fragment = fragment;
    }
}
