/*
 * Feeds a RecyclerView with one mixed list of section headers and discovered devices. Each
 * ListItem wraps either an Integer header view type or a DiscoveredDevice; getItemViewType turns
 * that into an int view type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it from device fields or a header title. DeviceItemCallback lets
 * ListAdapter diff successive lists by device uniqueId and header value. Whether a StateListener
 * is set decides the loading header's spinner state, and setListener rebinds every row when it
 * changes.
 */
package de.galtario.supersense.ng.ui.discovery;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.util.Consumer;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;

import app.discovery.DiscoveredDevice;
import app.sensor.state.ConnectionState;
import app.discovery.events.DeviceAddedConsumer;
import app.discovery.events.DevModeUnlockConsumer;
import app.discovery.events.HeaderClickListener;
import app.discovery.events.ItemViewProvider;
import app.discovery.events.LoadingVisibilityRunnable;
import app.discovery.events.ViewHolderClickListener;
import app.utils.AppUtils;

import java.util.Objects;

public final class DevicesAdapter extends ListAdapter<DevicesAdapter.ListItem<?>, RecyclerView.ViewHolder> {

    /**
     * Given to each discovered-device holder, which wraps it in a ViewHolderClickListener for row
     * clicks; it is built with this adapter as its argument.
     */
    public final Consumer<RecyclerView.ViewHolder> discoveredClickListener = new DeviceAddedConsumer(this);

    /**
     * Given to every header holder, but only attached when the header layout has a spinner, so the
     * connected header never reports clicks.
     */
    public final Consumer<RecyclerView.ViewHolder> headerClickListener = new DevModeUnlockConsumer(this);

    public ActionListener actionListener;

    /**
     * Read in onBindViewHolder: while it is null the loading header is bound with loading true,
     * which tints its spinner and makes it non-clickable.
     */
    public StateListener listener;


    // Header view types; header list items hold these values as Integer
    private static final int HEADER_CONNECTED = 1002;
    /**
     * Header values sit above the DeviceType values 1000 and 1001, so headers and devices share
     * one int space of view types without clashing.
     */
    private static final int HEADER_DISCOVERED = 1003;
    private static final int HEADER_DISCOVERED_LOADING = 1004;


    public DevicesAdapter() {
        // The diff callback decides which rows ListAdapter moves, replaces or rebinds when a new
        // list is submitted.
        super(new DeviceItemCallback());
    }


    @Override
    public int getItemViewType(int position) {
        final Object item = getItem(position).item;
        if (item instanceof DiscoveredDevice) {
            // Only the Connected state gets the connected row; a device in Connecting or any other
            // state stays a discovered row, where the spinner shows progress.
            if (((DiscoveredDevice) item).connectionState == ConnectionState.Connected) {
                return DeviceType.CONNECTED;
            }
            return DeviceType.DISCOVERED;
        }
        // Any wrapped value other than a DiscoveredDevice or Integer is rejected here; an Integer
        // is returned unchanged, so it must be one of the three header constants or
        // onCreateViewHolder will throw.
        if (!(item instanceof Integer)) {
            throw new IllegalArgumentException("Unhandled item: " + item);
        }
        return (Integer) item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HEADER_CONNECTED:
                // The platform one-line layout has only text1, so this holder's iLoadingView stays
                // null and neither a spinner nor a click listener is set up.
                return new HeaderViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false), headerClickListener);

            case HEADER_DISCOVERED:
            // Both discovered header variants share one layout; they differ only in how
            // onBindViewHolder sets the spinner.
            case HEADER_DISCOVERED_LOADING:
                return new HeaderViewHolder(inflater.inflate(R.layout.item_device_discovery_header, parent, false), headerClickListener);

            case DeviceType.DISCOVERED:
                return new DiscoveredDeviceViewHolder(inflater.inflate(R.layout.item_device_discovery, parent, false), discoveredClickListener);

            case DeviceType.CONNECTED:
                // Connected rows reuse the discovery row layout but get no click consumer, and the
                // holder also removes the row's click handling.
                return new ConnectedDeviceViewHolder(inflater.inflate(R.layout.item_device_discovery, parent, false));

            default:
                throw new IllegalArgumentException("Unhandled view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's stored view type picks the branch, and onCreateViewHolder maps each type to
        // one holder class, so the casts below match the holder that was created.
        final int viewType = holder.getItemViewType();
        if (viewType == HEADER_CONNECTED) {
            // The connected header has no spinner, so both flags have no effect for it.
            HeaderViewHolder.bindHeader((HeaderViewHolder) holder, R.string.device_discovery_section_connected_title, false, false);
            holder.itemView.setContentDescription("connected header");
        }
        else if (viewType == HEADER_DISCOVERED) {
            HeaderViewHolder.bindHeader((HeaderViewHolder) holder, R.string.device_discovery_section_discovered_title, false, false);
            holder.itemView.setContentDescription("discovered header");
        }
        else if (viewType == HEADER_DISCOVERED_LOADING) {
            // Example: with no listener set, the header shows its spinner with loading true, so
            // the spinner is tinted and not clickable; once setListener supplies one, the rebind
            // passes false and clears the tint.
            HeaderViewHolder.bindHeader((HeaderViewHolder) holder, R.string.device_discovery_section_discovered_title, true, listener == null);
            holder.itemView.setContentDescription("discovered header");
        }
        else {
            // Only device rows read the list item; header branches need none because the view type
            // alone decides the title.
            final ListItem<?> listItem = getItem(position);
            final DiscoveredDevice device = (DiscoveredDevice) listItem.item;
            if (viewType == DeviceType.CONNECTED) {
                final ConnectedDeviceViewHolder viewHolder = (ConnectedDeviceViewHolder) holder;
                viewHolder.iNameView.setText(device.name);
                viewHolder.iSignalImageView.setImageResource(AppUtils.getWifiSignalIcon(device.signalStrength));
                // Only connected rows set the delete view visible; discovered rows use the same
                // layout but leave this view as the layout declares it.
                viewHolder.iActionDeleteView.setVisibility(View.VISIBLE);
                // Icons follow the declaration order of the device type enum: constants 0, 1 and 2
                // get their icons, and any later constant clears the image so a recycled row shows
                // no earlier icon.
                switch (device.deviceType.ordinal()) {
                    case 0:
                        viewHolder.iTypeImageView.setImageResource(R.drawable.ic_device_type_single_sensor);
                        break;

                    case 1:
                        viewHolder.iTypeImageView.setImageResource(R.drawable.ic_device_type_tpms);
                        break;

                    case 2:
                        viewHolder.iTypeImageView.setImageResource(R.drawable.ic_device_type_motion);
                        break;

                    default:
                        viewHolder.iTypeImageView.setImageDrawable(null);
                }
                holder.itemView.setContentDescription("connected");
            }
            else if (viewType == DeviceType.DISCOVERED) {
                final DiscoveredDeviceViewHolder viewHolder = (DiscoveredDeviceViewHolder) holder;
                viewHolder.iNameView.setText(device.name);
                viewHolder.iSignalImageView.setImageResource(AppUtils.getWifiSignalIcon(device.signalStrength));
                // Connected devices never reach this holder, so the spinner shows only for
                // Connecting and hides for every remaining state.
                viewHolder.iConnectingView.setVisibility(device.connectionState == ConnectionState.Connecting ? View.VISIBLE : View.GONE);
                // The indicator appears only for devices flagged with a stored configuration.
                viewHolder.iConfigurationIndicatorView.setVisibility(device.isConfigurationPresent ? View.VISIBLE : View.GONE);
                switch (device.deviceType.ordinal()) {
                    case 0:
                        viewHolder.iTypeImageView.setImageResource(R.drawable.ic_device_type_single_sensor);
                        break;

                    case 1:
                        viewHolder.iTypeImageView.setImageResource(R.drawable.ic_device_type_tpms);
                        break;

                    case 2:
                        viewHolder.iTypeImageView.setImageResource(R.drawable.ic_device_type_motion);
                        break;

                    default:
                        viewHolder.iTypeImageView.setImageDrawable(null);
                }
                holder.itemView.setContentDescription("discovered");
            }
        }
    }

    /**
     * Passing the instance already held does nothing. A change rebinds all rows, headers and
     * devices alike, because the loading header's state depends on whether a listener is present;
     * an empty list skips the notify.
     */
    public void setListener(StateListener listener) {
        if (this.listener != listener) {
            this.listener = listener;

            if (getItemCount() > 0) {
                notifyItemRangeChanged(0, getItemCount());
            }
        }
    }


    /**
     * Equality and hash delegate to the wrapped value, which is exactly what
     * DeviceItemCallback.areContentsTheSame compares.
     */
    public static class ListItem<E> {

        public final E item;


        public ListItem(E item) {
            this.item = item;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;

            // instanceof accepts subclasses, so an Item and a plain ListItem holding equal values
            // compare equal.
            if (!(o instanceof ListItem))
                return false;

            final ListItem<?> that = (ListItem<?>) o;

            // Checking for null is unnecessary since instanceof handles it
            return Objects.equals(this.item, that.item);
        }

        @Override
        public int hashCode() {
            // Objects.hash wraps the single value in an array, giving a hash consistent with
            // equals on item, including a null item.
            return Objects.hash(this.item);
        }
    }


    /**
     * A list item under the name the screen builds its rows with.
     */
    public static final class Item<E> extends ListItem<E> {

        public Item(E item) {
            super(item);
        }
    }


    /**
     * Row for a device in the Connected state; it exposes iContentView through ItemViewProvider
     * and takes no clicks itself.
     */
    public static class ConnectedDeviceViewHolder extends RecyclerView.ViewHolder implements ItemViewProvider {

        @BindView(R.id.view_action_delete)
        public View iActionDeleteView;

        @BindView(R.id.device_name)
        public TextView iNameView;

        @BindView(R.id.signal_strength)
        public ImageView iSignalImageView;

        @BindView(R.id.device_type)
        public ImageView iTypeImageView;

        @BindView(R.id.view_content)
        public View iContentView;


        private ConnectedDeviceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // With the listener cleared and clickability off, taps on connected rows are not
            // handled by the row view.
            view.setOnClickListener(null);
            view.setClickable(false);
        }


        @Override
        public View getItemView() {
            // Returns the view_content child, not the whole itemView that also holds the delete
            // view.
            return iContentView;
        }
    }


    public static class DiscoveredDeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.settings_present_indicator)
        public View iConfigurationIndicatorView;

        @BindView(R.id.device_name)
        public TextView iNameView;

        @BindView(R.id.signal_strength)
        public ImageView iSignalImageView;

        @BindView(R.id.progress_circular)
        public ProgressBar iConnectingView;

        @BindView(R.id.device_type)
        public ImageView iTypeImageView;


        private DiscoveredDeviceViewHolder(View view, Consumer<RecyclerView.ViewHolder> clickListener) {
            super(view);
            ButterKnife.bind(this, view);
            // Each row click goes through ViewHolderClickListener, which receives this holder and
            // the adapter's discoveredClickListener.
            view.setOnClickListener(new ViewHolderClickListener(this, clickListener));
        }
    }


    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * loadingVisible decides whether the spinner is shown, applied 300 ms later through
         * LoadingVisibilityRunnable; loading decides the tint and clickability. Headers without a
         * spinner only get their title.
         */
        public static void bindHeader(HeaderViewHolder holder, int titleRes, boolean loadingVisible, boolean loading) {
            // Title
            holder.iTitleView.setText(titleRes);

            // Loading view
            if (holder.iLoadingView != null) {
                holder.iLoadingView.postDelayed(new LoadingVisibilityRunnable(holder, loadingVisible), 300);
            }

            // Loading state
            if (holder.iLoadingView != null) {
                // Because holder.loading starts null, the first bind applies the state
                // unconditionally; afterwards the drawable is rebuilt only when loading flips.
                if (holder.loading == null || holder.loading != loading) {
                    holder.loading = loading;

                    // Clickable state
                    holder.iLoadingView.setClickable(!loading);

                    // Indeterminate drawable
                    final Drawable drawable = holder.iLoadingView.getIndeterminateDrawable().mutate();
                    // The drawable was mutated above so the color filter stays on this progress
                    // bar and not on other views sharing the same drawable resource; SRC_IN
                    // repaints its pixels in the development color.
                    if (loading) {
                        drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(holder.iDevelopmentLoadingColor, androidx.core.graphics.BlendModeCompat.SRC_IN));
                    }
                    else {
                        drawable.clearColorFilter();
                    }
                    holder.iLoadingView.setIndeterminateDrawable(drawable);
                }
            }
        }


        @BindColor(R.color.development_mode_indicator_color)
        public int iDevelopmentLoadingColor;

        @BindView(R.id.progress_circular)
        public ProgressBar iLoadingView;

        @BindView(android.R.id.text1)
        public TextView iTitleView;


        /**
         * Null until the first bind, which lets bindHeader tell a state that was never applied
         * apart from false.
         */
        public Boolean loading = null;

        private HeaderViewHolder(View view, Consumer<RecyclerView.ViewHolder> clickListener) {
            super(view);
            ButterKnife.bind(this, view);

            // Only headers whose layout has the spinner get a click listener, and it sits on the
            // spinner rather than the whole row.
            if (iLoadingView != null) {
                iLoadingView.setOnClickListener(new HeaderClickListener(this, clickListener));
            }
        }
    }


    /**
     * Item identity decides which rows move or are replaced; content equality decides which are
     * rebound.
     */
    private static class DeviceItemCallback extends DiffUtil.ItemCallback<ListItem<?>> {

        @Override
        public boolean areContentsTheSame(ListItem<?> oldItem, ListItem<?> newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ListItem<?> oldItem, ListItem<?> newItem) {
            final Object oldO = oldItem.item;
            final Object newO = newItem.item;

            // Example: a header changing from Integer 1003 to 1004 has the same class but a
            // different value, so it counts as a different item and is removed and inserted, which
            // also switches its view type. A device keeps its identity by uniqueId even when its
            // other fields change, so only its row rebinds.
            if (oldO.getClass() == newO.getClass()) {
                if (oldO instanceof DiscoveredDevice) {
                    final DiscoveredDevice oldD = (DiscoveredDevice) oldO;
                    final DiscoveredDevice newD = (DiscoveredDevice) newO;
                    return Objects.equals(oldD.uniqueId, newD.uniqueId);
                }

                if (oldO instanceof Number) {
                    return Objects.equals(oldO, newO);
                }
            }

            // Values of different classes, or of classes other than DiscoveredDevice and Number,
            // never count as the same item.
            return false;
        }
    }


    // Device view types
    private interface DeviceType {

        /**
         * Returned by getItemViewType for device rows and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        int CONNECTED = 1000;

        int DISCOVERED = 1001;
    }


    public interface ActionListener {
    }


    /**
     * Has no methods; the adapter only checks whether a listener is set.
     */
    public interface StateListener {
    }
}
