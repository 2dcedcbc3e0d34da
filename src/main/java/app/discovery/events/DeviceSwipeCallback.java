/*
 * Swipe-to-remove behavior for the device list. Rows whose holder implements ItemViewProvider can
 * be swiped toward the start edge. While a row is dragged, onChildDraw lifts it above its
 * neighbors and saves its old elevation in a view tag, and clearView restores it. When a swipe
 * completes, onSwiped has the listener activity's presenter forget the device. Drag reordering is
 * disabled.
 */
package app.discovery.events;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ListAdapter;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.ui.discovery.DeviceDiscoveryActivity;
import de.galtario.supersense.ng.ui.discovery.DevicesAdapter;

import app.alarm.tank.SensorManager;
import app.discovery.DevicesPresenterImpl;
import app.discovery.DiscoveredDevice;
import app.tank.sensor.TankRecord;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeviceSwipeCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Must be the DeviceDiscoveryActivity when set, because onSwiped casts it; while null,
     * completed swipes change nothing in the presenter.
     */
    public DeviceSwipeListener listener;

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only ItemViewProvider holders are touched. The saved elevation is reapplied only if
        // onChildDraw stored a Float, and the tag is then cleared so the next gesture saves a
        // fresh value.
        if (viewHolder instanceof ItemViewProvider) {
            View itemView = ((ItemViewProvider) viewHolder).getItemView();
            int elevationTagKey = R.id.item_touch_helper_previous_elevation;
            Object tag = itemView.getTag(elevationTagKey);
            if (tag instanceof Float) {
                float floatValue = (Float) tag;
                itemView.setElevation(floatValue);
            }
            itemView.setTag(elevationTagKey, null);
            // Translations go back to zero so the row is drawn in its resting place after the
            // gesture ends.
            itemView.setTranslationX(0.0F);
            itemView.setTranslationY(0.0F);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof ItemViewProvider) {
            ItemViewProvider itemViewProvider = (ItemViewProvider) viewHolder;
            View itemView = itemViewProvider.getItemView();
            int elevationTagKey = R.id.item_touch_helper_previous_elevation;
            Object tag = itemView.getTag(elevationTagKey);
            // Lift the active item above all siblings and remember its original elevation
            if (isCurrentlyActive && tag == null) {
                Float originalElevation = itemView.getElevation();
                int childCount = recyclerView.getChildCount();
                float maxElevation = 0.0F;
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    // The row itself is skipped so the maximum reflects only its siblings.
                    if (child != itemView) {
                        float elevation = child.getElevation();
                        if (elevation > maxElevation) {
                            maxElevation = elevation;
                        }
                    }
                }
                itemView.setElevation(maxElevation + 1.0F);
                itemView.setTag(elevationTagKey, originalElevation);
            }
            // Translation follows the finger on every frame, whether or not the lift happened.
            itemView.setTranslationX(dX);
            itemView.setTranslationY(dY);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof ItemViewProvider) {
            ((ItemViewProvider) viewHolder).getItemView();
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses every move, matching the zero drag directions passed to the
        // constructor.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder instanceof ItemViewProvider) {
            ((ItemViewProvider) viewHolder).getItemView();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        DeviceSwipeListener listener = this.listener;
        if (listener != null) {
            DeviceDiscoveryActivity activity = (DeviceDiscoveryActivity) listener;
            ListAdapter devicesAdapter = activity.devicesAdapter;
            Objects.requireNonNull(devicesAdapter);
            int viewType = viewHolder.getItemViewType();
            // Only view types 1000 and 1001 are accepted; any other row type throws before the
            // presenter is touched.
            if (viewType != 1000 && viewType != 1001) {
                throw new IllegalArgumentException("Invalid view holder: " + viewHolder);
            }
            int position = viewHolder.getAdapterPosition();
            DevicesAdapter.ListItem listItem = (DevicesAdapter.ListItem) devicesAdapter.getCurrentList().get(position);
            DiscoveredDevice device = (DiscoveredDevice) listItem.item;
            DevicesPresenterImpl presenter = (DevicesPresenterImpl) activity.presenter;
            Objects.requireNonNull(presenter);
            String uniqueId = device.uniqueId;
            // The device leaves the connecting, active and state maps and is detached from the
            // scanner, all keyed by its uniqueId.
            presenter.connectingDevices.remove(uniqueId);
            TankRecord record = presenter.requireDevice(device.uniqueId);
            ((SensorManager) presenter.scanner).detachDevice(record);
            presenter.activeDevices.remove(uniqueId);
            presenter.deviceStates.remove(uniqueId);
            // Devices that were stored before are remembered as removed
            if (presenter.storedDevices.containsKey(uniqueId)) {
                presenter.removedDeviceIds.add(uniqueId);
            }
            // publishState runs last so it reflects every removal above.
            presenter.publishState();
        }
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only ItemViewProvider holders report the constructor's swipe direction; other holders
        // return 0 and cannot be swiped.
        if (viewHolder instanceof ItemViewProvider) {
            return super.getSwipeDirs(recyclerView, viewHolder);
        }
        return 0;
    }

    /**
     * Zero drag directions, and 16 (ItemTouchHelper.START) as the only swipe direction.
     */
    public DeviceSwipeCallback() {
        super(0, 16);
    }

    public interface DeviceSwipeListener {
    }
}
