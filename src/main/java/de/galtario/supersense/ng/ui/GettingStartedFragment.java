/*
 * Shows the getting-started screen: onCreateView inflates its layout, then onViewCreated binds the
 * manage-devices button, sets the activity title to the app name and hands clicks to a
 * ManageDevicesClickListener built with this fragment.
 */
package de.galtario.supersense.ng.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.listeners2.ManageDevicesClickListener;
import app.tank.scheduling.RationaleCheckFragment;

import de.galtario.digicamper.R;

public final class GettingStartedFragment extends RationaleCheckFragment {

    @BindView(R.id.manage_devices_button)
    public Button iManageDevicesButton;

    public GettingStartedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_getting_started, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding has to come first, because iManageDevicesButton stays null until it runs and the
        // listener line below dereferences it.
        ButterKnife.bind(this, view);
        requireActivity().setTitle(R.string.app_name);
        this.iManageDevicesButton.setOnClickListener(new ManageDevicesClickListener(this));

    }
}
