/*
 * Feeds a RecyclerView of wheels from a diffed list and picks one of two item layouts by whether
 * the wheel has a sensor. Each bind fills the holder's views and then picks MotionLayout start,
 * end and current states from the shared fields layoutType, axleConfig and swapped. It applies
 * these states at once or, for a detached layout, through an attach listener.
 * setTransitionProgress pushes one shared progress value to every attached item layout, and
 * updateItemVisuals turns that same value into the alpha of active wheels. The holders remember
 * the last state they sized their content for, so a repeated apply with the same state does
 * nothing.
 */
package de.galtario.supersense.ng.ui.wheels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.tirepressure.wheel.WheelEntity;
import app.tank.sensor.SignalLevel;
import wheels.listeners.WheelSelectionConsumer;
import wheels.listeners.WheelViewClickListener;
import wheels.listeners.WheelsAttachListener;
import wheels.listeners.WheelsMotionListener;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;

import app.utils.e_2;

public final class WheelsAdapter extends ListAdapter<WheelEntity, RecyclerView.ViewHolder> {

  /**
   * Has no methods; the adapter only keeps a reference to one in listener.
   */
  public interface WheelsListener {
  }

  /**
   * Two entries count as the same item when they are one object or share a uniqueId, including
   * both being null. Their contents are the same only when WheelEntity.equals holds.
   */
  public static class WheelDiffCallback extends DiffUtil.ItemCallback<WheelEntity> {

    @Override
    public boolean areContentsTheSame(@NonNull final WheelEntity oldItem,
      @NonNull final WheelEntity newItem) {
      return com.google.common.base.Objects.equal(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(@NonNull final WheelEntity oldItem,
      @NonNull final WheelEntity newItem) {
      return oldItem == newItem || com.google.common.base.Objects.equal(oldItem.uniqueId, newItem.uniqueId);
    }
  }

  /**
   * Layout mode read by onBindViewHolder and updateItemVisuals. Values 2, 3, 4 and 5 pick distinct
   * state sets, and any other value falls back to one fixed state: bike for sensor wheels, large
   * for missing ones.
   */
  public int layoutType = 2;
  /**
   * Axle configuration. The values 1 and 2 select the larger end states, and 0 also stops active
   * items from fading in updateItemVisuals.
   */
  public int axleConfig = 1;
  /**
   * The last value passed to setTransitionProgress, 0 until then; it becomes the alpha of active
   * items.
   */
  public float progress;
  /**
   * When true, bind puts items at the end state instead of the start state. Layout types other
   * than 2, 3 and 4 ignore it.
   */
  public boolean swapped = false;
  /**
   * Passed to each bind so wheel holders show or hide their timestamp line.
   */
  public boolean debugEnabled;
  public WheelsListener listener;
  /**
   * Built once with this adapter and handed to every wheel holder as its click consumer.
   * Missing-sensor holders get none.
   */
  public final androidx.core.util.Consumer<RecyclerView.ViewHolder> clickListener = new WheelSelectionConsumer(this);

  public WheelsAdapter() {
    super(new WheelDiffCallback());
    // Stable ids let RecyclerView keep holders across diffs, so getItemId has to give the same id
    // for the same wheel.
    setHasStableIds(true);
  }

  @Override
  public long getItemId(final int position) {
    // The id is the hash of uniqueId, the same key areItemsTheSame compares, so a wheel keeps its
    // id while its other data changes.
    return getItem(position).uniqueId.hashCode();
  }

  @Override
  public int getItemViewType(final int position) {
    final WheelEntity wheel = getItem(position);
    // The layout resource itself serves as the view type, so onCreateViewHolder can inflate the
    // type directly. Both methods must test hasSensor the same way.
    return wheel.hasSensor()
      ? R.layout.item_motion_wheels_overview
      : R.layout.item_motion_wheels_missing_overview;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
    final int viewType) {
    // attachToRoot is false because RecyclerView adds the item view itself.
    final View item = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    RecyclerView.ViewHolder result;
    switch (viewType) {
    case R.layout.item_motion_wheels_overview:
      result = new WheelViewHolder(item, clickListener);
      break;
    case R.layout.item_motion_wheels_missing_overview:
      result = new MissingViewHolder(item);
      break;
    // Only the two layout ids returned by getItemViewType are expected; any other type fails fast.
    default:
      throw new IllegalStateException("Unexpected value: " + viewType);
    }
    return result;
  }

  @Override
  public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
    // Both holder classes extend BaseWheelViewHolder, so the cast holds for every holder this
    // adapter creates.
    final BaseWheelViewHolder wheelHolder = (BaseWheelViewHolder) holder;
    final WheelEntity wheel = getItem(position);
    wheelHolder.bind(wheel, debugEnabled);

    // Pick the MotionLayout start, end and current states for the layout type and axle configuration
    final MotionLayout layout;
    int endState;
    int startState;
    int currentState;

    // This is the same hasSensor test getItemViewType used, so the holder here is the one created
    // for this wheel's type and the casts below match.
    if (wheel.hasSensor()) {
      final WheelViewHolder viewHolder = (WheelViewHolder) wheelHolder;
      layout = viewHolder.iContentLayout;
      // Example: layoutType 2, axleConfig 2 and swapped true give start 4-wheel, end 8_10 and
      // current 8_10. With swapped false, the current state is the 4-wheel start.
      if (layoutType == 2 || layoutType == 3) {
        if (axleConfig == 1) {
          endState = R.id.item_tpms_state_6_wheels_overview;
        }
        else if (axleConfig == 2) {
          endState = R.id.item_tpms_state_8_10_wheels_overview;
        }
        else {
          endState = R.id.item_tpms_state_4_wheels_overview;
        }
        startState = R.id.item_tpms_state_4_wheels_overview;
        currentState = swapped
          ? endState
          : R.id.item_tpms_state_4_wheels_overview;
      }
      else if (layoutType == 4) {
        // Example: axleConfig 0 makes start and end both 6-wheel, so swapping has no visible
        // effect.
        endState = axleConfig == 1 || axleConfig == 2
          ? R.id.item_tpms_state_8_10_wheels_overview
          : R.id.item_tpms_state_6_wheels_overview;
        startState = R.id.item_tpms_state_6_wheels_overview;
        currentState = swapped
          ? endState
          : R.id.item_tpms_state_6_wheels_overview;
      }
      else if (layoutType == 5) {
        // Type 5 uses one fixed state for start, end and current, so no transition runs.
        // axleConfig 2 picks the 4-wheel state and any other value the bike state.
        currentState = axleConfig == 2
          ? R.id.item_tpms_state_4_wheels_overview
          : R.id.item_tpms_state_bike_wheels_overview;
        endState = currentState;
        startState = currentState;
      }
      else {
        startState = R.id.item_tpms_state_bike_wheels_overview;
        endState = R.id.item_tpms_state_bike_wheels_overview;
        currentState = R.id.item_tpms_state_bike_wheels_overview;
      }
    }
    else {
      final MissingViewHolder viewHolder = (MissingViewHolder) wheelHolder;
      layout = viewHolder.iContentLayout;
      if (layoutType == 2 || layoutType == 3) {
        // Missing-sensor items only change text size. With axleConfig 2 they shrink to small at
        // the end state; otherwise start and end are both large.
        endState = axleConfig == 2
          ? R.id.item_wheels_missing_state_small
          : R.id.item_wheels_missing_state_large;
        startState = R.id.item_wheels_missing_state_large;
        currentState = swapped
          ? endState
          : R.id.item_wheels_missing_state_large;
      }
      else if (layoutType == 4) {
        // Here only axleConfig 0 keeps large text at the end; 1, 2 or any other value ends small.
        endState = axleConfig == 0
          ? R.id.item_wheels_missing_state_large
          : R.id.item_wheels_missing_state_small;
        startState = R.id.item_wheels_missing_state_large;
        currentState = swapped
          ? endState
          : R.id.item_wheels_missing_state_large;
      }
      else {
        startState = R.id.item_wheels_missing_state_large;
        endState = R.id.item_wheels_missing_state_large;
        currentState = R.id.item_wheels_missing_state_large;
      }
    }

    // States are set at once only while the layout is in a window; otherwise the chosen states go
    // to an attach listener.
    if (layout.isAttachedToWindow()) {
      applyTransitionState(wheelHolder, layout, startState, endState, currentState);
    }
    else {
      final WheelsAttachListener attachListener =
        new WheelsAttachListener(this, wheelHolder, layout, startState, endState, currentState);
      // The tag holds the attach listener left by an earlier detached bind of this recycled
      // layout. That listener is removed first, so only the newest states are applied when the
      // view attaches.
      final View.OnAttachStateChangeListener oldListener =
        e_2.u(layout.getTag(R.id.tag_motion_layout_attached_listener),
          View.OnAttachStateChangeListener.class);
      if (oldListener != null) {
        layout.removeOnAttachStateChangeListener(oldListener);
      }
      layout.addOnAttachStateChangeListener(attachListener);
      // Storing the listener in the tag lets the next detached bind find it and remove it.
      layout.setTag(R.id.tag_motion_layout_attached_listener, attachListener);
    }
    // Runs on every bind, so a rebound or recycled item picks up the alpha for the current
    // progress.
    updateItemVisuals(wheelHolder);
  }

  public final void applyTransitionState(final BaseWheelViewHolder holder,
    final MotionLayout motionLayout,
    final int startState,
    final int endState,
    final int currentState) {
    // Precondition: currentState must be the start or the end state, otherwise it has no matching
    // progress of 0 or 1.
    if (currentState != startState && currentState != endState) {
      throw new IllegalArgumentException(com.google.common.base.Strings.lenientFormat("Mismatch transition states: %s/%s/%s",
        startState, endState, currentState));
    }
    // A different transition is installed and then moved to an edge without checking progress,
    // because any running animation belonged to the old states.
    if (motionLayout.getStartState() != startState
      || motionLayout.getEndState() != endState) {
      motionLayout.setTransition(startState, endState);
    }
    else {
      final float progress = motionLayout.getProgress();
      // With the same transition, a progress strictly between 0 and 1 means an animation or drag
      // is under way, so it is left alone.
      if (progress > 0 && progress < 1) {
        return;
      }
      if (motionLayout.getCurrentState() == currentState) {
        return;
      }
    }
    // The start state maps to progress 0 and the end state to 1. When start and end are the same
    // state, 0 is used.
    if (startState == currentState) {
      motionLayout.setProgress(0);
    }
    else {
      motionLayout.setProgress(1);
    }
    // The holder then sizes its content for the state; its cached id skips the work when nothing
    // changed.
    holder.applyLayout(currentState);
  }

  public boolean isItemActive(final RecyclerView.ViewHolder viewHolder) {
    // -1 is RecyclerView's no-position value for a holder not tied to an item, and such a holder
    // counts as inactive.
    if (viewHolder != null && viewHolder.getAdapterPosition() != -1) {
      final int position = viewHolder.getAdapterPosition();
      return getItem(position).position.isActive();
    }
    return false;
  }

  public void setTransitionProgress(final RecyclerView recyclerView, final float progress) {
    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // Without a layout manager there are no children to update, and the stored progress is left
    // unchanged too.
    if (layoutManager == null) {
      return;
    }
    this.progress = progress;
    // Only attached children are visited. Holders bound later take their alpha from the stored
    // progress in onBindViewHolder, but their layout progress from applyTransitionState.
    for (int childNo = 0; childNo < layoutManager.getChildCount(); childNo++) {
      final View view = layoutManager.getChildAt(childNo);
      if (view != null) {
        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        MotionLayout layout;
        // View types other than the two item layouts get no setProgress, but their alpha is still
        // updated.
        switch (holder.getItemViewType()) {
        case R.layout.item_motion_wheels_overview:
          layout = ((WheelViewHolder)holder).iContentLayout;
          layout.setProgress(progress);
          break;
        case R.layout.item_motion_wheels_missing_overview:
          layout = ((MissingViewHolder)holder).iContentLayout;
          layout.setProgress(progress);
          break;
        }
        updateItemVisuals(holder);
      }
    }
  }

  // Active items fade with the transition progress; all others stay fully visible
  public final void updateItemVisuals(final RecyclerView.ViewHolder viewHolder) {
    // Example: progress 0.25 on an active wheel with axleConfig 1 and layoutType 2 gives alpha
    // 0.25. At progress 0 the item is also made invisible.
    final float alpha = (isItemActive(viewHolder)
      && axleConfig != 0
      && layoutType != 5)
        ? progress
        : 1;
    viewHolder.itemView.setAlpha(alpha);
    viewHolder.itemView.setVisibility(alpha != 0 ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * The common holder type the adapter binds through: bind fills in the data, and applyLayout
   * sizes the content for a MotionLayout state id.
   */
  public static abstract class BaseWheelViewHolder
    extends RecyclerView.ViewHolder {

    public BaseWheelViewHolder(@NonNull final View itemView) {
      super(itemView);
    }

    public abstract void bind(WheelEntity wheel, boolean debugEnabled);

    public final boolean isLandscape() {
      // Read from the configuration on each call, so it reflects the orientation at the moment
      // applyLayout runs.
      return itemView.getResources()
        .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public abstract void applyLayout(int layoutId);
  }

  public static class WheelViewHolder
    extends BaseWheelViewHolder {

    /**
     * -1 means no state has been applied yet, so the first applyLayout goes through; repeats of
     * the same id then return early.
     */
    public int appliedLayoutId = -1;

    @BindView(R.id.wheel_container)
    public MotionLayout iContentLayout;

    @BindView(R.id.wheel_name)
    public TextView iNameView;

    @BindView(R.id.debug_value)
    public TextView iDebugView;

    @BindView(R.id.device_name)
    public TextView iDeviceNameView;

    @BindView(R.id.wheel_icon)
    public ImageView iWheelIconView;

    @BindView(R.id.pressure_icon)
    public ImageView iPressureImageView;

    @BindView(R.id.pressure_value)
    public TextView iPressureValueView;

    @BindView(R.id.temperature_icon)
    public ImageView iTemperatureImageView;

    @BindView(R.id.temperature_value)
    public TextView iTemperatureValueView;

    @BindView(R.id.battery_level)
    public ImageView iWheelBatteryValueView;

    public WheelViewHolder(@NonNull final View itemView,
      @NonNull final androidx.core.util.Consumer<RecyclerView.ViewHolder> clickListener) {
      super(itemView);
      // Binding has to come before the next line, which uses iContentLayout.
      ButterKnife.bind(this, itemView);
      iContentLayout.setTransitionListener(new WheelsMotionListener(this));
      // Taps on the whole item go through a listener built from this holder and the adapter's
      // consumer.
      itemView.setOnClickListener(new WheelViewClickListener(this, clickListener));
    }

    @Override
    public void bind(final WheelEntity wheel, final boolean debugEnabled) {
      final Context context = itemView.getContext();
      iNameView.setText(wheel.positionFormatted);
      iDeviceNameView.setText(wheel.deviceName);
      // The debug line is cleared as well as hidden, so a recycled holder shows no stale
      // timestamp.
      if (debugEnabled) {
        iDebugView.setVisibility(View.VISIBLE);
        iDebugView.setText(wheel.timestampFormatted);
      }
      else {
        iDebugView.setVisibility(View.GONE);
        iDebugView.setText(null);
      }

      final ColorStateList tintList;
      // Data counts as present only when there is a sensor and a signal other than NoSignal.
      // Without it, every label and icon takes the disabled colour and alarm flags get no alarm
      // colour.
      final boolean hasData = wheel.hasSensor() && wheel.signalStrength != SignalLevel.NoSignal;
      if (hasData) {
        tintList = androidx.core.content.ContextCompat.getColorStateList(context, R.color.tire_state_normal);
        iNameView.setTextColor(tintList);
        iDeviceNameView.setTextColor(tintList);
        ImageViewCompat.setImageTintList(iTemperatureImageView, tintList);
        ImageViewCompat.setImageTintList(iPressureImageView, tintList);

        final ColorStateList alarmList = androidx.core.content.ContextCompat.getColorStateList(context, R.color.tire_state_alarming);
        iTemperatureValueView.setTextColor(wheel.temperatureAlarming
          ? alarmList
          : tintList);
        iPressureValueView.setTextColor(wheel.pressureAlarming
          ? alarmList
          : tintList);
      } else {
        tintList = androidx.core.content.ContextCompat.getColorStateList(context, R.color.tire_state_disabled);
        iNameView.setTextColor(tintList);
        iDeviceNameView.setTextColor(tintList);
        iPressureValueView.setTextColor(tintList);
        ImageViewCompat.setImageTintList(iPressureImageView, tintList);
        iTemperatureValueView.setTextColor(tintList);
        ImageViewCompat.setImageTintList(iTemperatureImageView, tintList);
      }

      iPressureValueView.setText(wheel.pressureFormatted);
      iTemperatureValueView.setText(wheel.temperatureFormatted);

      // The battery icon is shown only on a voltage alarm; otherwise its drawable is dropped and
      // the view is collapsed.
      if (wheel.voltageAlarming) {
        iWheelBatteryValueView.setImageResource(R.drawable.ic_tpms_low_battery);
        final ColorStateList tintBatteryList =
          androidx.core.content.ContextCompat.getColorStateList(context, R.color.tire_state_alarming);
        ImageViewCompat.setImageTintList(iWheelBatteryValueView, tintBatteryList);
        iWheelBatteryValueView.setVisibility(View.VISIBLE);
      }
      else {
        iWheelBatteryValueView.setVisibility(View.GONE);
        iWheelBatteryValueView.setImageDrawable(null);
      }

      // Example: a wheel with data and a pressure alarm gets the warning tire icon. A wheel
      // without data gets the disabled icon even if its alarm flags are set.
      if (hasData) {
        if (wheel.pressureAlarming || wheel.temperatureAlarming) {
          iWheelIconView.setImageResource(R.drawable.ic_tire_card_warning);
        }
        else {
          iWheelIconView.setImageResource(R.drawable.ic_tire_card_normal);
        }
      }
      else {
        iWheelIconView.setImageResource(R.drawable.ic_tire_card_disabled);
      }
    }

    @Override
    public void applyLayout(final int layoutId) {
      // Same state as last time, so the sizes and scale type are already in place.
      if (appliedLayoutId == layoutId) {
        return;
      }
      appliedLayoutId = layoutId;

      final Resources resources = itemView.getResources();
      ImageView.ScaleType scale;
      // Text sizes come from dimension resources as pixels, so COMPLEX_UNIT_PX prevents a second
      // scaling. An id outside these four cases is still recorded but changes nothing.
      switch (layoutId) {
      case R.id.item_tpms_state_bike_wheels_overview:
        iNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_bike_wheels_wheel_name_text_size));
        iDeviceNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_bike_wheels_device_name_text_size));
        iPressureValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_bike_wheels_pressure_temperature_value_text_size));
        iTemperatureValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_bike_wheels_pressure_temperature_value_text_size));
        scale = ImageView.ScaleType.FIT_CENTER;
        iWheelIconView.setScaleType(scale);
        break;
      case R.id.item_tpms_state_4_wheels_overview:
        iNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_4_wheels_wheel_name_text_size));
        iDeviceNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_4_wheels_device_name_text_size));
        iPressureValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_4_wheels_pressure_temperature_value_text_size));
        iTemperatureValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_4_wheels_pressure_temperature_value_text_size));
        scale = ImageView.ScaleType.FIT_CENTER;
        // For 4 and 6 wheels the icon is centred in portrait and start-aligned in landscape; the
        // 8_10 case below does the reverse.
        if (isLandscape()) {
          scale = ImageView.ScaleType.FIT_START;
        }
        iWheelIconView.setScaleType(scale);
        break;
      case R.id.item_tpms_state_6_wheels_overview:
        iNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_6_wheels_wheel_name_text_size));
        iDeviceNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_6_wheels_device_name_text_size));
        iPressureValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_6_wheels_pressure_temperature_value_text_size));
        iTemperatureValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_6_wheels_pressure_temperature_value_text_size));
        scale = ImageView.ScaleType.FIT_CENTER;
        if (isLandscape()) {
          scale = ImageView.ScaleType.FIT_START;
        }
        iWheelIconView.setScaleType(scale);
        break;
      case R.id.item_tpms_state_8_10_wheels_overview:
        iNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_8_10_wheels_wheel_name_text_size));
        iDeviceNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_8_10_wheels_device_name_text_size));
        iPressureValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_8_10_wheels_pressure_temperature_value_text_size));
        iTemperatureValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.wheel_8_10_wheels_pressure_temperature_value_text_size));
        scale = ImageView.ScaleType.FIT_START;
        if (isLandscape()) {
          scale = ImageView.ScaleType.FIT_CENTER;
        }
        iWheelIconView.setScaleType(scale);
        break;
      }
    }
  }

  public static class MissingViewHolder
    extends BaseWheelViewHolder {

    /**
     * Same role as in the wheel holder: -1 lets the first applyLayout through, and repeats of the
     * same id return early.
     */
    public int appliedLayoutId = -1;

    @BindView(R.id.wheel_container)
    public MotionLayout iContentLayout;

    @BindView(android.R.id.text1)
    public TextView iTextView;

    @BindDimen(R.dimen.wheel_missing_overview_small_text_size)
    public int iTextSmallSize;

    @BindDimen(R.dimen.wheel_missing_overview_large_text_size)
    public int iTextLargeSize;

    public MissingViewHolder(@NonNull final View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      iContentLayout.setTransitionListener(new WheelsMotionListener(this));
    }

    /**
     * The missing-sensor layout shows no wheel data, so there is nothing to fill and the debug
     * flag is ignored.
     */
    @Override
    public void bind(final WheelEntity wheel, final boolean debugEnabled) {
    }

    @Override
    public void applyLayout(final int layoutId) {
      if (appliedLayoutId == layoutId) {
        return;
      }
      appliedLayoutId = layoutId;
      switch (layoutId) {
      case R.id.item_wheels_missing_state_small:
        // Both sizes were read as whole pixels by the binder, so they are applied in pixel units.
        iTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSmallSize);
        break;
      case R.id.item_wheels_missing_state_large:
        iTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextLargeSize);
        break;
      }
    }
  }

  /** The wheel at the position, for the tap counter of the wheels screen. */
  @Override
  public WheelEntity getItem(final int position) {
    // Overriding only to call super makes ListAdapter's protected lookup public. A position
    // outside the current list throws.
    return super.getItem(position);
  }
}
