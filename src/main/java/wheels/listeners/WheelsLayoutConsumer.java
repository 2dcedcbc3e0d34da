/*
 * Reacts to each emitted value, which it ignores, by having the wheels overview fragment update
 * its trailer handle layout.
 */
package wheels.listeners;

import de.galtario.supersense.ng.ui.wheels.WheelsOverviewFragment;

import io.reactivex.functions.Consumer;

public final class WheelsLayoutConsumer implements Consumer {
    public final WheelsOverviewFragment fragment;

    public WheelsLayoutConsumer(WheelsOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        this.fragment.updateTrailerHandleLayout();
    }
}
