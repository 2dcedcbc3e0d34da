/*
 * Shows the radar variant of the getting-started screen: it inflates its own layout, sets the app
 * name as title and wires the manage_devices_button to a RadarClickListener.
 */
package de.galtario.supersense.ng.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.listeners2.RadarClickListener;
import app.tank.scheduling.RationaleCheckFragment;

import de.galtario.digicamper.R;

public final class GettingStartedRadarFragment extends RationaleCheckFragment {

    public GettingStartedRadarFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_getting_started_radar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        requireActivity().setTitle(R.string.app_name);
        // The button is looked up directly rather than through a binding class, so the radar
        // layout must contain this id; otherwise findViewById yields null and this call throws.
        view.findViewById(R.id.manage_devices_button).setOnClickListener(new RadarClickListener(this));

    }
}
