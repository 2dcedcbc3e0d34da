package app.motions.triangles.overview;

import android.os.Bundle;

import b.i.b.f_2;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.ui.motions.TrianglesView;
import de.galtario.supersense.ng.ui.motions.overview.MotionSensorOverviewFragment;

/**
 * The tapped slot is not used. Every triangle opens the same history destination with an empty
 * Bundle.
 */
public final class OpenHistoryListener implements TrianglesView.OnTriangleClickListener {
    public final MotionSensorOverviewFragment fragment;

    public OpenHistoryListener(MotionSensorOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTriangleClick(int slot) {
        MotionSensorOverviewFragment overviewFragment = this.fragment;
        int i = MotionSensorOverviewFragment.NONE;
        f_2.s(overviewFragment.d2()).h(R.id.action_nav_history, new Bundle(), null);
    }
}
