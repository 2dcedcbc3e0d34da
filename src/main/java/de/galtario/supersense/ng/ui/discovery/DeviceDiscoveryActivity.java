/*
 * Shows connected and discovered devices in a swipeable list driven by a DevicesPresenterImpl,
 * which the activity binds in onCreate and unbinds in onDestroy. The presenter calls back through
 * the view methods: showDevices rebuilds the sectioned list, and the location and Bluetooth
 * prompts open a rationale screen for a result. pendingRequestCode lets only one such prompt be
 * open at a time; onActivityResult clears it and asks the presenter to rescan when the prompt
 * returns OK. The adapter's action listener exists only between onResume and onPause, while its
 * scan listener follows setScanEnabled.
 */
package de.galtario.supersense.ng.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.discovery.DeviceListState;
import app.discovery.DevicesPresenter;
import app.discovery.DevicesPresenterImpl;
import app.discovery.DevicesView;
import app.discovery.DiscoveredDevice;
import app.tank.scheduling.BaseFragment;
import app.discovery.events.DeviceDiscoveryClickListener;
import app.discovery.events.DeviceSwipeCallback;
import app.discovery.events.DevicesPresenterBridge;
import app.discovery.events.DevicesPresenterSource;
import app.common.core.settings.display.DisplaySettings;
import app.common.core.util.ScreenUtils;

import androidx.recyclerview.widget.ListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class DeviceDiscoveryActivity extends BaseFragment
        implements DevicesView, DeviceSwipeCallback.DeviceSwipeListener {
    @BindView(R.id.toolbar)
    public Toolbar iToolbar;
    @BindView(R.id.list)
    public RecyclerView iDevicesListView;
    /**
     * Request code of the rationale prompt currently open, or null when none; set after each
     * startActivityForResult and cleared in onActivityResult.
     */
    public Integer pendingRequestCode;

    public DevicesAdapter devicesAdapter;
    public DevicesPresenter presenter;

    @Override
    public void onCreate(Bundle inSavedInstanceState) {
        super.onCreate(inSavedInstanceState);
        setContentView(R.layout.activity_device_discovery);
        ButterKnife.bind(this, getWindow().getDecorView());

        // Applies the keep-screen-on display setting once, when the activity is created.
        ScreenUtils.setKeepScreenOn(this, DisplaySettings.isKeepScreenOn(this));

        setSupportActionBar(iToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        iToolbar.setNavigationOnClickListener(new DeviceDiscoveryClickListener(this));

        App app = (App) getApplicationContext();
        // The presenter is built from shared services held by the application object, so the
        // application class must be App for the cast to succeed.
        presenter = new DevicesPresenterImpl(
            app.deviceScanner,
            app.deviceRepository,
            app.connectionManager,
            app.sensorObserver,
            app.systemStateMonitor
        );

        devicesAdapter = new DevicesAdapter();
        iDevicesListView.setAdapter(devicesAdapter);
        DeviceSwipeCallback swipeCallback = new DeviceSwipeCallback();
        swipeCallback.listener = this;
        // The swipe callback reports swipes back to this activity through its listener field,
        // which is set before the helper attaches it to the list.
        new androidx.recyclerview.widget.ItemTouchHelper(swipeCallback).attachToRecyclerView(iDevicesListView);

        ((DevicesPresenterImpl) presenter).bind(this);
    }

    @Override
    public void onAttach() {}

    @Override
    public void onDetach() {}

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the listener while paused keeps adapter actions from reaching the presenter
        // when the screen is not in front; onResume installs a fresh one.
        devicesAdapter.actionListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        devicesAdapter.actionListener = new DevicesPresenterSource(presenter);
    }

    @Override
    public void showSearching() {
        // A second prompt while one is still open is logged and dropped, so at most one rationale
        // screen is stacked.
        if (pendingRequestCode != null) {
            timber.log.Timber.tag("DeviceDiscoveryActivity").w("Prompt is ignored, already pending request: %d", pendingRequestCode);
            return;
        }
        // Request code 1003 pairs with the location-services branch in onActivityResult.
        startActivityForResult(RationaleActivity.createIntent(this, RationaleActivity.RationaleIntention.LocationRequired), 1003);
        pendingRequestCode = 1003;
    }

    @Override
    public void showDisconnected() {
        if (pendingRequestCode != null) {
            timber.log.Timber.tag("DeviceDiscoveryActivity").w("Prompt is ignored, already pending request: %d", pendingRequestCode);
            return;
        }
        // Request code 1001 pairs with the location-permission branch in onActivityResult.
        startActivityForResult(RationaleActivity.createIntent(this, RationaleActivity.RationaleIntention.LocationPermission), 1001);
        pendingRequestCode = 1001;
    }

    @Override
    public void showBluetoothOff() {
        if (pendingRequestCode != null) {
            timber.log.Timber.tag("DeviceDiscoveryActivity").w("Prompt is ignored, already pending request: %d", pendingRequestCode);
            return;
        }
        // Request code 1002 pairs with the Bluetooth branch in onActivityResult.
        startActivityForResult(RationaleActivity.createIntent(this, RationaleActivity.RationaleIntention.Bluetooth), 1002);
        pendingRequestCode = 1002;
    }

    @Override
    public void showDeviceFailure(String address) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.device_discovery_connection_error_title);
        // The device address is inserted into the formatted message; the OK button only dismisses
        // the dialog.
        builder.setMessage(getString(R.string.device_discovery_connection_error_generic_message, address));
        builder.setPositiveButton(R.string.word_ok, null);
        builder.show();
    }

    @Override
    public void showInvalidProtocol(String address) {
        // The address is not used; the issue screen opens without extras.
        Intent baseIntent = new Intent(this, DeviceConnectivityIssueActivity.class);
        startActivity(baseIntent);
    }

    @Override
    public void showDevices(DeviceListState inDeviceListState) {
        ListAdapter adapter = devicesAdapter;
        List<DiscoveredDevice> connectedDevices = inDeviceListState.connectedDevices;
        List<DiscoveredDevice> discoveredDevices = inDeviceListState.discoveredDevices;
        boolean ready = inDeviceListState.ready;
        // Each section starts with a header item, followed by its devices
        Integer connectedHeaderType = 1002;
        // Header items wrap only a view type number; 1002 marks the connected section.
        List connectedHeader = Collections.singletonList(new DevicesAdapter.Item<>(connectedHeaderType));
        FluentIterable<DiscoveredDevice> connectedSource = FluentIterable.from(connectedDevices);
        Function<DiscoveredDevice, DevicesAdapter.Item> toItem = DevicesAdapter.Item::new;
        FluentIterable connectedItems = connectedSource.transform(toItem);
        // The discovered section's header type is 1004 once the state reports ready and 1003
        // before that.
        Integer discoveredHeaderType = ready ? 1004 : 1003;
        List discoveredHeader = Collections.singletonList(new DevicesAdapter.Item<>(discoveredHeaderType));
        FluentIterable discoveredItems = FluentIterable.from(discoveredDevices).transform(toItem);
        // Order is connected header, connected devices, discovered header, discovered devices, so
        // 2 connected and 3 discovered devices give 1+2+1+3 = 7 items, and each header appears
        // even when its section is empty.
        Iterable[] sections = new Iterable[4];
        sections[0] = connectedHeader;
        sections[1] = connectedItems;
        sections[2] = discoveredHeader;
        sections[3] = discoveredItems;
        for (int i = 0; i < 4; i++) {
            Objects.requireNonNull(sections[i]);
        }
        // Iterables.concat reads the sections lazily, so the transforms run while copying into a
        // new list, which submitList then compares against the current one.
        ArrayList items = com.google.common.collect.Lists.newArrayList(com.google.common.collect.Iterables.concat(sections));
        adapter.submitList(items);
    }

    @Override
    public void setScanEnabled(boolean state) {
        if (state) {
            // With scanning enabled, adapter events reach the presenter through a bridge;
            // disabling passes null.
            devicesAdapter.setListener(new DevicesPresenterBridge(presenter));
        } else {
            devicesAdapter.setListener(null);
        }
    }

    @Override
    public void showMessage(String inMessage) {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast toast = Toast.makeText(this, inMessage, 1);
        toast.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The pending code is cleared for any result, OK or not, so the next prompt can open.
        if (pendingRequestCode != null && requestCode == pendingRequestCode) {
            pendingRequestCode = null;
        }

        if (requestCode == 1001) {
            // -1 is Activity.RESULT_OK; only then is a new scan requested, other results are only
            // logged.
            if (resultCode == -1) {
                ((DevicesPresenterImpl) presenter).refreshScan();
            } else {
                timber.log.Timber.tag("DeviceDiscoveryActivity").w("Location permissions are not granted");
            }
        } else if (requestCode == 1002) {
            if (resultCode == -1) {
                ((DevicesPresenterImpl) presenter).refreshScan();
            } else {
                timber.log.Timber.tag("DeviceDiscoveryActivity").w("Bluetooth is not enabled");
            }
        } else if (requestCode == 1003) {
            if (resultCode == -1) {
                ((DevicesPresenterImpl) presenter).refreshScan();
            } else {
                timber.log.Timber.tag("DeviceDiscoveryActivity").w("Location services are not enabled");
            }
        } else {
            // Request codes this activity did not start go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu inMenu) {
        super.onCreateOptionsMenu(inMenu);
        getMenuInflater().inflate(R.menu.activity_discovery_primary, inMenu);
        return true;
    }

    @Override
    public void onDestroy() {
        ((DevicesPresenterImpl) presenter).unbind(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the manual-add item is handled here, by opening the manual scanning screen; other
        // items go to the base class.
        if (item.getItemId() != R.id.action_add_device_manually) {
            return super.onOptionsItemSelected(item);
        }
        Intent startIntent = new Intent(this, DeviceManualScanningActivity.class);
        startActivity(startIntent);
        return true;
    }
}
