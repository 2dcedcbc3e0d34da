package de.galtario.supersense.ng.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.status.StatusData;
import app.status.StatusView;

import de.galtario.digicamper.R;

/**
 * View showing system info (current date, day, time, battery status and wifi connection status) within a small
 * panel on the home screen.
 */
public final class SystemInformationPanelView implements StatusView {

    /**
     * These fields are public so the binding class can assign them. unbind sets them back to null,
     * so render checks each one before using it.
     */
    @BindView(R.id.date) public TextView iDateTextView;
    @BindView(R.id.day) public TextView iDayTextView;
    @BindView(R.id.clock) public TextView iTimeTextView;
    @BindView(R.id.battery_status) public ImageView iBatteryStatusView;
    @BindView(R.id.wifi_connection_status) public ImageView iWifiStatusView;

    public SystemInformationPanelView(final View panelView) {
        ButterKnife.bind(this, panelView);
    }

    /**
     * Shows the current given <code>statusData</code> on the system information panel.
     *
     * @param statusData the current status info to be shown on the system info panel
     */
    @Override
    public void render(final StatusData statusData) {
        // Each view gets its visibility and then its content. Hidden views still receive the new
        // text, so they are up to date when a flag shows them again.
        if (this.iDateTextView != null) {
            this.iDateTextView.setVisibility(statusData.showDate ? View.VISIBLE : View.GONE);
            this.iDateTextView.setText(statusData.dateText);
        }
        if (this.iDayTextView != null) {
            this.iDayTextView.setVisibility(statusData.showDayName ? View.VISIBLE : View.GONE);
            this.iDayTextView.setText(statusData.dayName);
        }
        if (this.iTimeTextView != null) {
            this.iTimeTextView.setVisibility(statusData.showTime ? View.VISIBLE : View.GONE);
            this.iTimeTextView.setText(statusData.timeText);
        }
        if (this.iBatteryStatusView != null) {
            // The battery icon appears only while charging. When not charging it is hidden,
            // although its resource is still updated.
            this.iBatteryStatusView.setVisibility(statusData.charging ? View.VISIBLE : View.GONE);
            this.iBatteryStatusView.setImageResource(statusData.batteryIcon);
        }
        if (this.iWifiStatusView != null) {
            // The wifi icon appears only while connected. The signal icon is still set while it is
            // hidden.
            this.iWifiStatusView.setVisibility(statusData.wifiConnected ? View.VISIBLE : View.GONE);
            this.iWifiStatusView.setImageResource(statusData.signalIcon);
        }

    }

    /**
     * This panel does not display messages, and attaching or detaching needs no work.
     */
    @Override
    public void showMessage(final String message) {

    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

}
