/*
 * Navigates from the overview to the history destination whenever any triangle is clicked. The
 * slot number is ignored and an empty Bundle with no navigation options is passed, so every
 * triangle opens the same screen.
 */
package app.motions.triangles.overview;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.ui.motions.TrianglesView;
import de.galtario.supersense.ng.ui.motions.overview.MotionSensorOverviewFragment;

public final class OpenHistoryListener implements TrianglesView.OnTriangleClickListener {
    public final MotionSensorOverviewFragment fragment;

    public OpenHistoryListener(MotionSensorOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTriangleClick(int slot) {
        MotionSensorOverviewFragment overviewFragment = this.fragment;
        int i = MotionSensorOverviewFragment.NONE;
        NavHostFragment.findNavController(overviewFragment).navigate(R.id.action_nav_history, new Bundle(), null);
    }
}
