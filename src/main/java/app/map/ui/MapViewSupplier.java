/*
 * Supplies the map fragment's bottom sheet view, read from the binding on each get. It is the
 * container against which a location-info fragment's root view is measured.
 */
package app.map.ui;

import de.galtario.supersense.radar.ui.map.MapFragment;

import java.util.function.Supplier;

public final class MapViewSupplier implements Supplier {
    public final MapFragment fragment;

    public final Object get() {
        return this.fragment.bottomSheetBinding.bottomSheet;
    }

    public MapViewSupplier(MapFragment fragment) {
        this.fragment = fragment;
    }
}
