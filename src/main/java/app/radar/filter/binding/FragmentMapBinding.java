package app.radar.filter.binding;

import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View holder for the map screen: the my-location and map-type buttons, their column, the map
 * container and the stub that the bottom sheet is inflated from.
 */
public final class FragmentMapBinding {
    public final CoordinatorLayout root;

    public final FloatingActionButton buttonMyLocation;

    public final FloatingActionButton buttonSwitchLayer;
    /** The same button as buttonSwitchLayer, under the name MapReadyCallback reads. */
    public final FloatingActionButton zoomButton;

    public final LinearLayout buttons;

    public final EmptyLayoutBinding containerMapBinding;

    public final ViewStub stubBottomSheet;

    public FragmentMapBinding(CoordinatorLayout rootView, FloatingActionButton buttonMyLocation,
            FloatingActionButton buttonSwitchLayer, LinearLayout buttons,
            EmptyLayoutBinding containerMapBinding, ViewStub stubBottomSheet) {
        this.root = rootView;
        this.buttonMyLocation = buttonMyLocation;
        this.buttonSwitchLayer = buttonSwitchLayer;
        this.zoomButton = this.buttonSwitchLayer;
        this.buttons = buttons;
        this.containerMapBinding = containerMapBinding;
        this.stubBottomSheet = stubBottomSheet;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }
}
