/*
 * Supplies the map fragment's bottom sheet view as the container for marker-header offsets. The
 * view is read from the binding on each get.
 */
package app.map.ui;

import de.galtario.supersense.radar.ui.map.MapFragment;

import java.util.function.Supplier;

public final class MapContainerSupplier implements Supplier {
    public final MapFragment fragment;

    public final Object get() {
        return this.fragment.bottomSheetBinding.bottomSheet;
    }

    public MapContainerSupplier(MapFragment fragment) {
        this.fragment = fragment;
    }
}
