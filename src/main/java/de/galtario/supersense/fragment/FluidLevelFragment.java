/*
 * Shows the fill levels of the tank sensors in one RecyclerView, either as a horizontally paged
 * list of tank groups or as a fixed compact grid, together with panels that sum the remaining
 * shower time, toilet flushes and gas heating and cooking time. Registry snapshots arrive through
 * onSensorChanged into iTankStates, and refreshTanks turns them into TankSensorReading objects in
 * sensorStates, sorts them, submits them to whichever adapter exists and recomputes the panels.
 * While the fragment is started, a handler task polls the registry's freshness every 2.5 seconds
 * and swaps the toolbar subtitle between empty and the newest reading time. onCreate must run
 * before onViewCreated, because the view setup reads the services and settings that onCreate takes
 * from the App; onDestroyView and onDestroy undo both steps.
 */
package de.galtario.supersense.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.ui.calibrate_specific_tank.CalibrateWizardActivity;
import de.galtario.supersense.util.ExactGridLayoutManager;
import de.galtario.supersense.util.adapter.TankGroupsAdapter;
import de.galtario.supersense.widget.CircleIndicator4;
import de.galtario.supersense.widget.ThreeTextView;

import app.utils.AppUtils;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import app.ble.discovery.TankEvents;
import app.ui.tank.EditDialog;
import app.ui.tank.TankSensorDialog;
import app.tank.sensor.CachePolicy;
import app.common.core.domain.data.DeviceTankInfo;
import app.common.core.domain.data.ReadingTimestampFunction;
import app.tank.sensor.SensorRegistry;
import app.tank.sensor.TankSettingsPublisher;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.TankColor;
import app.tank.sensor.TankInfo;
import app.tank.sensor.TankLevelMapper;
import app.tank.sensor.TankRegistry;
import app.tank.sensor.TankSensorListeners;
import app.common.core.domain.data.TankSensorRepository;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.TankType;
import app.tanks.core.calibration.Temperature;
import g.a.a.o0.a.curves.Curve;
import g.a.a.o0.a.curves.CurveFactory;
import app.alarm.tank.SensorManager;
import app.tank.calibration.CalibrationSource;
import app.refill.RefillComponent;
import app.tank.scheduling.RationaleCheckFragment;
import app.settings.fragments.FluidLevelFragmentHolder;
import app.settings.fragments.FluidLevelRefreshTask;
import app.settings.fragments.TankPopupMenuListener;
import app.settings.fragments.UnlinkedSensorPredicate;
import app.radar.deeplink.RadarUtils;
import app.tanks.model.SensorTypeFilter;
import app.tanks.model.TankComparator;
import app.tanks.model.TankSensorReading;
import app.ui.util.SpacingItemDecoration;
import app.dialogs.FuelStatistics;
import app.common.core.util.PeriodUtils;
import app.tank.listeners.TankListAdapter;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.MutablePeriod;
import org.joda.time.Period;
import org.joda.time.base.BasePeriod;

import android.view.MenuItem;
import app.refill.RefillManager;
import de.galtario.supersense.activity.FillTankActivity;

/**
 * Receives popup menu clicks, edit dialog dismissals and two kinds of sensor callbacks, and each
 * one ends in a refresh of the list or of the adapter settings.
 */
public class FluidLevelFragment extends RationaleCheckFragment implements PopupMenu.OnMenuItemClickListener, EditDialog.DismissListener, SensorRegistry.SensorListener, TankSensorListeners.Listener {

    /**
     * Keeps a stable display order across refreshes, because refreshTanks sorts with it on every
     * rebuild and every incremental update.
     */
    public final Ordering<TankSensorReading> tankOrdering = Ordering.from(new TankComparator(DeviceTankSensor.naturalOrdering()));
    /**
     * Holds the readings currently on screen. refreshTanks replaces its whole content at once, and
     * updateIndicators and UnlinkedSensorPredicate read it.
     */
    public final Map<DeviceTankSensor, TankSensorReading> sensorStates = new HashMap<>();

    /**
     * The target of every action in onMenuItemClick. This class never assigns it itself, so it
     * must be set before the menu opens.
     */
    public DeviceTankSensor selectedSensor;
    public TankListAdapter smallTankAdapter;
    public Unbinder unbinder;

    /**
     * True in landscape. setupTankList then clears the background of the large layout instead of
     * using the default colour.
     */
    public boolean iIsSmallLayout = false;

    /**
     * Read and reset at the start of refreshTanks. While set, that call is treated as non-live and
     * rebuilds every reading.
     */
    public boolean iSkipNextRefresh = false;

    public SnapHelper iSnapHelper;
    public SpacingItemDecoration iTankItemDecoration;
    /**
     * The last live flag that updateSubtitle accepted. Without force, the subtitle is rewritten
     * only when the live flag differs from this value.
     */
    public boolean iShowingLiveState = false;
    /**
     * Starts as EMPTY, so getTanksState returns Unset until the first registry snapshot arrives in
     * onViewCreated or onSensorChanged.
     */
    public TankRegistry iTankStates = TankRegistry.EMPTY;

    @BindView(de.galtario.digicamper.R.id.tanks) public RecyclerView iListView;
    @BindView(de.galtario.digicamper.R.id.paging_indicators) public CircleIndicator4 iPagingIndicator;
    /**
     * Registered on whichever adapter exists, so page-count changes reach updatePagingIndicator.
     * It is set to null in onDestroyView and rebuilt in onViewCreated.
     */
    public PagingObserver iPagingObserver;
    @BindDimen(de.galtario.digicamper.R.dimen.tile_horizontal_spacing) public int iTanksGridHorizontalSpacing;
    @BindDimen(de.galtario.digicamper.R.dimen.tile_vertical_spacing) public int iTanksGridVerticalSpacing;
    @BindInt(de.galtario.digicamper.R.integer.grid_columns_small_tanks) public int iSmallTanksColumnsCount;
    @BindInt(de.galtario.digicamper.R.integer.grid_rows_small_tanks) public int iSmallTanksRowsCount;
    /**
     * Number of readings per page in the large layout. It must be positive, because refreshTanks
     * checks it before it partitions the list.
     */
    @BindInt(de.galtario.digicamper.R.integer.large_tanks_snap_interval) public int iLargeTanksSnapInterval;

    public SettingsStore iSettings;
    public TankSensorListeners sensorRepository;
    public CalibrationSource calibrationSource;
    /** The same calibration source, under the name the small tanks' click handler reads. */
    public CalibrationSource calibrationManager;
    public SensorRegistry tankStateProvider;
    public RefillComponent refillComponent;
    public TankEvents tankDataSource;

    @BindViews({ de.galtario.digicamper.R.id.water_shower_indicator_value_hours, de.galtario.digicamper.R.id.water_shower_indicator_value_minutes }) public
    List<ThreeTextView> iShowerIndicatorValueViews;
    @BindViews({ de.galtario.digicamper.R.id.water_toilet_indicator_count, de.galtario.digicamper.R.id.water_toilet_indicator_count_label }) public List<TextView> iToiletCountViews;
    @BindViews({ de.galtario.digicamper.R.id.gas_heating_indicator_value_days, de.galtario.digicamper.R.id.gas_heating_indicator_value_hours }) public
    List<ThreeTextView> iGasHeatingIndicatorValueViews;
    @BindViews({ de.galtario.digicamper.R.id.gas_cooking_indicator_value_days, de.galtario.digicamper.R.id.gas_cooking_indicator_value_hours, de.galtario.digicamper.R.id.gas_cooking_indicator_value_minutes, })
    public List<ThreeTextView> iGasCookingIndicatorValueViews;

    @BindView(de.galtario.digicamper.R.id.compact_indicators_panel) public View iIndicatorsPanel;
    @BindView(de.galtario.digicamper.R.id.water_shower_indicator) public View iShowerSmallIndicatorView;
    @BindView(de.galtario.digicamper.R.id.water_toilet_indicator) public View iToiletSmallIndicatorView;
    @BindView(de.galtario.digicamper.R.id.gas_heating_indicator) public View iGasHeatingSmallIndicatoView;
    @BindView(de.galtario.digicamper.R.id.gas_cooking_indicator) public View iGasCookingSmallIndicatoView;

    @BindView(de.galtario.digicamper.R.id.large_water_shower_indicator) public View iShowerLargeIndicatorView;
    @BindView(de.galtario.digicamper.R.id.large_water_toilet_indicator) public View iToiletLargeIndicatorView;
    @BindView(de.galtario.digicamper.R.id.large_gas_heating_indicator) public View iGasHeatingLargeIndicatoView;
    @BindView(de.galtario.digicamper.R.id.large_gas_cooking_indicator) public View iGasCookingLargeIndicatoView;
    public TankGroupsAdapter iTankGroupsAdapter;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    public Handler handler = new Handler();
    /**
     * Polls freshness instead of waiting for a callback, so a cache that turns old without a new
     * event still changes the subtitle.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            CachePolicy.Freshness currentState = getTanksState();
            final boolean tanksAreLive = (currentState == CachePolicy.Freshness.Live);
            // force is false, so this is true only when the live flag flipped. That flip triggers
            // a full rebuild, so gauge animation follows the new state.
            if (updateSubtitle(tanksAreLive, (currentState == CachePolicy.Freshness.Old), false)) {
                refreshTanks(false, false);
            }

            // re-post the same task after 2.5 seconds
            handler.postDelayed(this, 2500);
        }
    };

    public FluidLevelFragment() {
    }

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Handles the items of the tank popup menu that TankPopupMenuListener opens for selectedSensor.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final int id = item.getItemId();
        if (id == de.galtario.digicamper.R.id.item_edit) {
            showEditDialog(selectedSensor);
        } else if (id == de.galtario.digicamper.R.id.item_calibrate) {
            startCalibration(selectedSensor);
        } else if (id == de.galtario.digicamper.R.id.item_filltank) {
            // The sensor goes to the fill activity as the "ARG_TANKSENSOR" extra.
            startActivity(new Intent(requireContext(), FillTankActivity.class).putExtra("ARG_TANKSENSOR", selectedSensor));
        } else if (id == de.galtario.digicamper.R.id.action_debug_start_refill) {
            ((RefillManager) refillComponent).addSensor(selectedSensor);
        } else if (id == de.galtario.digicamper.R.id.action_debug_stop_refill) {
            ((RefillManager) refillComponent).removeSensor(selectedSensor);
        } else {
            // An unknown id is reported as unhandled, so the popup menu leaves the click to other
            // handlers.
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(de.galtario.digicamper.R.layout.fragment_fluidlevel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The dimension and integer bindings are resolved here too, so setupTankList and the
        // spacing decoration below must come after this line. The unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        requireActivity().setTitle(de.galtario.digicamper.R.string.filllevels);

        iSnapHelper = new PagerSnapHelper();
        iPagingObserver = new PagingObserver();

        // Landscape counts as the small layout. Only the background choice in setupTankList reads
        // this flag.
        iIsSmallLayout = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        iTankItemDecoration = new SpacingItemDecoration(iTanksGridHorizontalSpacing, iTanksGridVerticalSpacing);

        // Change animations are turned off when the animator allows it, so a tile rebound for
        // every level change is not crossfaded.
        final SimpleItemAnimator actuator = AppUtils.castOrNull(iListView.getItemAnimator(), SimpleItemAnimator.class);
        if (actuator != null) {
            actuator.setSupportsChangeAnimations(false);
        }

        // Adapters must exist before the first refreshTanks, or that call would have nothing to
        // submit to.
        setupTankList();
        iTankStates = tankStateProvider.getSensor();
        final CachePolicy.Freshness currentState = getTanksState();
        // force is true, so the subtitle is written even though iShowingLiveState still holds its
        // initial value.
        updateSubtitle((currentState == CachePolicy.Freshness.Live), (currentState == CachePolicy.Freshness.Old), true);
        // A full rebuild that also records the starting levels.
        refreshTanks(false, true);
        // Starts the polling chain. onStart removes it before posting again, so only one chain
        // runs at a time.
        handler.post(refreshTask);
        updateIndicators();
        updatePagingIndicator();

        // Skipped when the view is recreated from saved state, for example after a rotation.
        if (savedInstanceState == null) {
            checkBluetoothEnabled();
        }
    }

    /**
     * Detaches both the paging observer and the indicator's observer before dropping the large
     * adapter. It returns at once when there is no large adapter.
     */
    public final void unregisterAdapterObservers() {
        if (iTankGroupsAdapter == null) return;
        iTankGroupsAdapter.unregisterAdapterDataObserver(iPagingObserver);
        if (iPagingIndicator != null) iTankGroupsAdapter.unregisterAdapterDataObserver(iPagingIndicator.getAdapterDataObserver());
        iTankGroupsAdapter = null;
    }

    /**
     * Counterpart for the compact adapter, which only carries the paging observer.
     */
    public final void unregisterSmallAdapterObserver() {
        if (smallTankAdapter != null) {
            smallTankAdapter.unregisterAdapterDataObserver(iPagingObserver);
            smallTankAdapter = null;
        }
    }

    /**
     * Returns false only when not forced and isLive equals the last accepted state; otherwise it
     * records isLive and returns true, even when there is no activity or action bar. For example,
     * with iShowingLiveState true, a call (false, true, false) flips the state, writes the newest
     * reading time as subtitle and returns true.
     */
    public final boolean updateSubtitle(final boolean isLive, final boolean isOlderCache, final boolean force) {
        if (!force && iShowingLiveState == isLive) return false;

        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            final androidx.appcompat.app.ActionBar toolbar = activity.getSupportActionBar();
            if (toolbar != null) {
                final String title;
                if (!isLive && isOlderCache) {
                    long timestamp;
                    // With no states the timestamp is 0, so the subtitle shows the epoch.
                    if (iTankStates.states.isEmpty()) {
                        timestamp = 0L;
                    } else {
                        // Takes the newest reading time among all sensors.
                        timestamp = (Long) Ordering.natural().max(FluentIterable.from(iTankStates.sensorStates.values()).transform(ReadingTimestampFunction.INSTANCE));
                    }
                    Date time = new Date(timestamp);
                    // Asks for the locale's best pattern that holds day, month, year, 24-hour
                    // hours and minutes, so field order and separators follow the user's locale.
                    String skeleton = DateFormat.getBestDateTimePattern(Locale.getDefault(), "ddMMyyyy HHmm");
                    SimpleDateFormat sdf = new SimpleDateFormat(skeleton);
                    title = sdf.format(time);
                } else {
                    title = "";
                }
                toolbar.setSubtitle(title);
            }
        }
        iShowingLiveState = isLive;
        return true;
    }

    /**
     * Returns Unset for an empty registry; otherwise it returns the greatest freshness by the
     * enum's declaration order among all sensors.
     */
    public final CachePolicy.Freshness getTanksState() {
                    if (iTankStates.states.isEmpty()) {
            return CachePolicy.Freshness.Unset;
        }
        return (CachePolicy.Freshness) Ordering.natural().max(FluentIterable.from(iTankStates.sensorStates.values()).transform(CachePolicy::getFreshness));
    }

    @Override
    public void onEditDismissed() {
        if (smallTankAdapter != null) {
            smallTankAdapter.setSelectionMode(((TankSettingsPublisher) iSettings).isDebugMode());
        }
        if (iTankGroupsAdapter != null) {
            iTankGroupsAdapter.setShowDetails(((TankSettingsPublisher) iSettings).isDebugMode());
        }
    }

    /**
     * The sensor is passed as the "key_sensor" argument. The child fragment manager ties the
     * dialog to this fragment.
     */
    public final void showEditDialog(final DeviceTankSensor sensor) {
        final TankSensorDialog dialog = new TankSensorDialog();
        Bundle args = new Bundle();
        args.putParcelable("key_sensor", sensor);
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), "editDialog");
    }

    /**
     * Both adapters are detached first, so switching layouts never leaves observers on the adapter
     * that is being replaced. The layout preference is read again on every call.
     */
    public final void setupTankList() {
        unregisterSmallAdapterObserver();
        unregisterAdapterObservers();

        // Configure tank list according to configured layout.
        if (RadarUtils.getBooleanPref(((SettingsStore) iSettings).context, "pref_tanks_layout_show_small_icons", false)) {
            // Grid with fixed column and row counts. The doubled spacing is passed on to
            // ExactGridLayoutManager.
            iListView.setLayoutManager(new ExactGridLayoutManager(requireContext(), iSmallTanksColumnsCount, iSmallTanksRowsCount,
                    (2 * iTanksGridHorizontalSpacing), (2 * iTanksGridVerticalSpacing), RecyclerView.VERTICAL));
            // Removed before it is added, so repeated setup leaves exactly one spacing decoration
            // on the list.
            iListView.removeItemDecoration(iTankItemDecoration);
            iListView.addItemDecoration(iTankItemDecoration);

            unregisterSmallAdapterObserver();

            // Set up the adapter used for the compact display
            smallTankAdapter = new TankListAdapter(de.galtario.digicamper.R.layout.tank_layout_small_item);
            smallTankAdapter.menuListener = new FluidLevelFragmentHolder(this);
            smallTankAdapter.setSelectionMode(((TankSettingsPublisher) iSettings).isDebugMode());

            iListView.setAdapter(smallTankAdapter);
            // Passing null detaches the pager snap, so the compact grid scrolls freely.
            iSnapHelper.attachToRecyclerView(null); // detach from RecyclerView
            smallTankAdapter.registerAdapterDataObserver(iPagingObserver);
        } else {
            // One item per page. Each item is a group of readings, see the partition in
            // refreshTanks.
            iListView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
            iListView.removeItemDecoration(iTankItemDecoration);

            // Set up the adapter used for the large display
            iTankGroupsAdapter = new TankGroupsAdapter();
            iTankGroupsAdapter.tankClickListener = new TankPopupMenuListener(this);
            iTankGroupsAdapter.setShowDetails(((TankSettingsPublisher) iSettings).isDebugMode());

            iListView.setAdapter(iTankGroupsAdapter);
            // Snaps to whole pages, and the paging indicator uses the same snap helper to track
            // the current page.
            iSnapHelper.attachToRecyclerView(iListView);

            if (iPagingIndicator != null) {
                iPagingIndicator.attachToRecyclerView(iListView, iSnapHelper);
                iTankGroupsAdapter.registerAdapterDataObserver(iPagingIndicator.getAdapterDataObserver());
            }

            iTankGroupsAdapter.registerAdapterDataObserver(iPagingObserver);
            // Large layout in landscape returns early with no background at all.
            if (iIsSmallLayout) {
                iListView.setBackground(null);
                return;
            }
        }
        // Compact layout, or large layout in portrait: use the default background
        iListView.setBackgroundResource(de.galtario.digicamper.R.color.default_bg);
    }

    /**
     * Each panel group is skipped while its views are unbound. With no matching tanks, the sums
     * are a zero period and "0". For example, two water tanks with 1 h and 30 min of shower time
     * show 1 h 30 min, unless that exceeds MAX_WATER_PERIOD, which then caps the value.
     */
    public final void updateIndicators() {
        if (iShowerIndicatorValueViews != null) {
            TankSensorReading[] readings = FluentIterable.from(sensorStates.values())
                    .filter(new SensorTypeFilter(new TankType[]{TankType.Water})).toArray(TankSensorReading.class);
            // MutablePeriod sums field by field. The immutable copy below is what gets capped and
            // formatted.
            BasePeriod total = new MutablePeriod();
            for (TankSensorReading reading : readings) {
                ((MutablePeriod) total).add(FuelStatistics.getShowerTimeLeft(reading));
            }
            Period timeLeft = PeriodUtils.limit(new Period(total), FuelStatistics.MAX_WATER_PERIOD);
            for (ThreeTextView textView : iShowerIndicatorValueViews) {
                RadarUtils.formatDurationCompact(textView, timeLeft);
            }
        }

        // Flush counts of all black tanks are added as plain ints.
        if (iToiletCountViews != null) {
            int range = 0;
            for (TankSensorReading reading : FluentIterable.from(sensorStates.values()).filter(new SensorTypeFilter(new TankType[]{TankType.Black}))
                    .toArray(TankSensorReading.class)) {
                range += FuelStatistics.getToiletFlushesLeft(reading);
            }
            for (TextView textView : iToiletCountViews) {
                textView.setText(String.valueOf(range));
            }
        }

        // Gas and gas bottle tanks share one filtered array. Heating and cooking are summed
        // separately, and each sum is capped by MAX_GAS_PERIOD.
        if (iGasHeatingIndicatorValueViews != null && iGasCookingIndicatorValueViews != null) {
            TankSensorReading[] readings = FluentIterable.from(sensorStates.values()).filter(new SensorTypeFilter(new TankType[]{TankType.Gas,
                    TankType.GasBottle})).toArray(TankSensorReading.class);
            BasePeriod heating = new MutablePeriod();
            for (TankSensorReading reading : readings) {
                ((MutablePeriod) heating).add(FuelStatistics.getGasHeatingTimeLeft(reading));
            }
            Period timeLeft = PeriodUtils.limit(new Period(heating), FuelStatistics.MAX_GAS_PERIOD);
            for (ThreeTextView textView : iGasHeatingIndicatorValueViews) {
                RadarUtils.formatDurationShort(textView, timeLeft);
            }
            BasePeriod cooking = new MutablePeriod();
            for (TankSensorReading reading : readings) {
                ((MutablePeriod) cooking).add(FuelStatistics.getGasCookingTimeLeft(reading));
            }
            timeLeft = PeriodUtils.limit(new Period(cooking), FuelStatistics.MAX_GAS_PERIOD);
            for (ThreeTextView textView : iGasCookingIndicatorValueViews) {
                RadarUtils.formatDuration(textView, timeLeft, 3, 3);
            }
        }
    }

    /**
     * liveUpdate true requests an incremental update that reuses unchanged readings; false
     * rebuilds every reading from the registry. updateRecorders makes each reading record its raw
     * level. The result is written to sensorStates, then to the adapters and the panels.
     */
    public final void refreshTanks(boolean liveUpdate, final boolean updateRecorders) {
        final CachePolicy.Freshness liveState = CachePolicy.Freshness.Live;
        final Collection<String> connectedIds = ((SensorManager) tankDataSource).getConnectedIds();

        // Number of mapped entries in the current tank state
        final Iterable knownSensors = FluentIterable.concat(FluentIterable.from(iTankStates.sensorStates.values()).transform(TankLevelMapper.INSTANCE)).toList();
        int sensorCount;
        if (knownSensors instanceof Collection) {
            sensorCount = ((Collection) knownSensors).size();
        } else {
            long count = 0L;
            for (Object ignored : knownSensors) {
                count++;
            }
            sensorCount = com.google.common.primitives.Ints.saturatedCast(count);
        }


        if (!liveUpdate) {
            iSkipNextRefresh = true;
        }
        // A pending skip, including one just set for a non-live call, is consumed here and forces
        // this call to rebuild.
        if (iSkipNextRefresh) {
            iSkipNextRefresh = false;
            liveUpdate = false;
        }
        boolean rebuildCompletely = !liveUpdate;
        // A differing count forces a rebuild even for a live update. For example, 3 mapped
        // registry entries against 2 displayed readings means a sensor appeared, so every reading
        // is rebuilt.
        if (sensorCount == sensorStates.size()) {
            if (Iterables.any(FluentIterable.from(sensorStates.keySet()).toList(), new UnlinkedSensorPredicate(this))) {
                rebuildCompletely = true;
            }
        } else {
            rebuildCompletely = true;
        }

        final boolean liveGauges = ((TankSettingsPublisher) iSettings).isAnimatedGauges();
        final boolean stepped25Percent = ((TankSettingsPublisher) iSettings).isFillLevelBigSteps();

        Map<DeviceTankSensor, TankSensorReading> sourceMap;
        int updatesCount = 0;
        if (rebuildCompletely) { // rebuild event
            sourceMap = new HashMap<>();
            for (DeviceTankSensor sensor : iTankStates.getAllSensors()) {
                final TankInfo detector = ((TankSensorRepository) sensorRepository).obtainSensor(sensor);
                final Curve curve = CurveFactory.create(detector, stepped25Percent);
                // A reading whose config is not Live shows a static value.
                final boolean staticValue = iTankStates.getReadingConfig(sensor) != liveState;
                final boolean connected = connectedIds.contains(sensor.identifier());
                // Animation needs a live reading, animated gauges turned on in the settings and a
                // connected sensor.
                final boolean allowAnimation = !staticValue && liveGauges && connected;
                // Colour thresholds come from the sensor's settings only while it is connected.
                final TankColor thresholds = connected ? ((DeviceTankInfo) detector).getSettings() : null;
                // The curve maps the raw level to the displayed level, and the cast truncates it
                // to an int.
                final TankSensorReading item = TankSensorReading.create(sensor, detector, (int) curve.valueAt(iTankStates.getLevel(sensor)),
                        iTankStates.getLevelObservable(sensor).orNull(), thresholds,
                        allowAnimation, true);
                // The raw registry level is recorded, not the curved one.
                if (updateRecorders) item.recordLevel(iTankStates.getLevel(sensor));
                sourceMap.put(sensor, item);
            }
        } else {
            sourceMap = new HashMap<>();
            for (TankSensorReading reading : sensorStates.values()) {
                final TankInfo detector = ((TankSensorRepository) sensorRepository).obtainSensor(reading.sensor);
                final Curve curve = CurveFactory.create(detector, stepped25Percent);
                final boolean connected = connectedIds.contains(reading.sensor.identifier());
                final int newLevel = (int) curve.valueAt(iTankStates.getLevel(reading.sensor));
                final boolean newAllowAnimation = !(iTankStates.getReadingConfig(reading.sensor) != liveState)
                        && liveGauges && connected;
                final TankColor newThresholds = connected ? ((DeviceTankInfo) detector).getSettings() : null;
                // Calibration is compared with Objects.equal below, which treats two absent values
                // as equal.
                final Optional<Temperature> temp = iTankStates.getLevelObservable(reading.sensor);

                // Check if observed values are still the same
                boolean altered = newLevel != reading.level
                        || newThresholds != reading.thresholds
                        || newAllowAnimation != reading.allowAnimation
                        || !Objects.equal(reading.getCalibration(), temp);
                if (updateRecorders) {
                    reading.recordLevel(iTankStates.getLevel(reading.sensor));
                    // In debug mode every recorded update counts as a change, so the adapters
                    // always receive a fresh list.
                    if (((TankSettingsPublisher) iSettings).isDebugMode()) altered = true;
                }

                if (altered) {
                    final TankSensorReading change = TankSensorReading.withLevel(reading, newLevel, temp.orNull(), newThresholds, newAllowAnimation);
                    sourceMap.put(reading.sensor, change);
                    updatesCount++;
                } else {
                    sourceMap.put(reading.sensor, reading);
                }
            }
            // Nothing changed, so sensorStates, the adapters and the panels stay untouched.
            if (updatesCount == 0) return;
        }

        // The map is refilled in place, because the field is final and the predicate and the
        // indicators read this same map.
        sensorStates.clear();
        sensorStates.putAll(sourceMap);

        // Only update the adapters while the views are bound
        if (iListView != null) {
            // One sorted immutable list feeds both layouts.
            final ImmutableList<TankSensorReading> paged = ImmutableList.sortedCopyOf(tankOrdering, sensorStates.values());
            if (iTankGroupsAdapter != null) {
                Preconditions.checkArgument(iLargeTanksSnapInterval > 0);
                // Splits the list into pages. For example, 7 readings with an interval of 3 become
                // pages of 3, 3 and 1, and 3 pages make the paging indicator visible.
                iTankGroupsAdapter.submitList(com.google.common.collect.Lists.partition(paged, iLargeTanksSnapInterval));
            }
            if (smallTankAdapter != null) {
                smallTankAdapter.submitList(paged);
            }
        }

        updateIndicators();
    }

    @Override
    public void onDestroyView() {
        unregisterSmallAdapterObserver();
        unregisterAdapterObservers();
        if (iPagingIndicator != null) {
            iPagingIndicator.attachToRecyclerView(null, null);
        }
        // A new observer is made in onViewCreated, so this instance is dropped with the view.
        iPagingObserver = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final App application = (App) requireContext().getApplicationContext();
        iSettings = application.settings;
        sensorRepository = application.tankSensorListeners;
        ((TankSensorRepository) sensorRepository).addListener(this);
        calibrationSource = application.calibrationSource;
        calibrationManager = calibrationSource;
        tankStateProvider = application.tankStateProvider;
        tankStateProvider.addListener(this);
        refillComponent = application.refillComponent;
        tankDataSource = application.tankEvents;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (RadarUtils.getBooleanPref(((SettingsStore) iSettings).context, "pref_tanks_layout_show_small_icons", false)) {
            if (smallTankAdapter != null) {
            smallTankAdapter.setSelectionMode(((TankSettingsPublisher) iSettings).isDebugMode());
            } else {
                setupTankList();
            }
        } else {
            if (iTankGroupsAdapter != null) {
            iTankGroupsAdapter.setShowDetails(((TankSettingsPublisher) iSettings).isDebugMode());
            } else {
                setupTankList();
            }
        }
        updatePagingIndicator();
        // Removing first keeps a single polling chain when onViewCreated has already posted one.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    @Override
    public void onStop() {
        // Polling stops while the fragment is not started.
        handler.removeCallbacks(refreshTask);
        super.onStop();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After a restore in the large layout, the list starts again at the first page.
        if ((savedInstanceState != null) && (iTankGroupsAdapter != null)) {
            iListView.scrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (iIndicatorsPanel != null) {
            final boolean iShowerIndicator = ((TankSettingsPublisher) iSettings).getFillLevelItems().contains("remshower");
            final boolean iToiletIndicator = ((TankSettingsPublisher) iSettings).getFillLevelItems().contains("remtoilet");
            final boolean iGasHeatingIndicator = ((TankSettingsPublisher) iSettings).getFillLevelItems().contains("pref_show_remaining_gas_heating_time");
            final boolean iGasCookingIndicator = ((TankSettingsPublisher) iSettings).getFillLevelItems().contains("pref_show_remaining_gas_cooking_time");
            final boolean[] iCompactIndicators = {iShowerIndicator, iToiletIndicator, iGasHeatingIndicator, iGasCookingIndicator};
            int count = 0;
            for (boolean iCompactIndicator : iCompactIndicators) {
                if (iCompactIndicator) count++;
            }
            boolean smallIndicators = count > 0 && count <= 2;
            boolean largeIndicators = count > 2;
            boolean showIndicators = count != 0;

            iIndicatorsPanel.setVisibility(showIndicators ? View.VISIBLE : View.GONE);
            iGasHeatingSmallIndicatoView.setVisibility(iGasHeatingIndicator && largeIndicators ? View.VISIBLE : View.GONE);
            iGasCookingSmallIndicatoView.setVisibility(iGasCookingIndicator && largeIndicators ? View.VISIBLE : View.GONE);
            iToiletSmallIndicatorView.setVisibility(iToiletIndicator && largeIndicators ? View.VISIBLE : View.GONE);
            iShowerSmallIndicatorView.setVisibility(iShowerIndicator && largeIndicators ? View.VISIBLE : View.GONE);

            iGasHeatingLargeIndicatoView.setVisibility(iGasHeatingIndicator && smallIndicators ? View.VISIBLE : View.GONE);
            iGasCookingLargeIndicatoView.setVisibility(iGasCookingIndicator && smallIndicators ? View.VISIBLE : View.GONE);
            iToiletLargeIndicatorView.setVisibility(iToiletIndicator && smallIndicators ? View.VISIBLE : View.GONE);
            iShowerLargeIndicatorView.setVisibility(iShowerIndicator && smallIndicators ? View.VISIBLE : View.GONE);
        }

        // A full rebuild on every resume, so settings changed elsewhere, such as big steps or
        // animated gauges, take effect.
        refreshTanks(false, false);
    }

    @Override
    public void onDestroy() {
        final SensorConfigRepository repository = (SensorConfigRepository) sensorRepository;
        repository.listeners.remove(this);
        if (repository.listeners.isEmpty()) {
            repository.monitor.stop();
        }
        tankStateProvider.removeListener(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSensorConnected(DeviceTankSensor sensor) {
        refreshTanks(true, false);
    }

    @Override
    public void onSensorChanged(final TankRegistry newTanksState) {
        this.iTankStates = newTanksState;
        if (updateSubtitle(true, false, false)) {
            refreshTanks(false, true);
        } else {
            refreshTanks(true, true);
        }
    }

    @Override
    public void onReset() {
        refreshTanks(false, false);
    }

    /**
     * A tapped small tank whose calibration runs: back to its calibration.
     */
    public final void openCalibratedSensor(DeviceTankSensor sensor) {
        startCalibration(sensor);
    }

    /**
     * A tapped small tank without a running calibration: its settings.
     */
    public final void openUncalibratedSensor(DeviceTankSensor sensor) {
        showEditDialog(sensor);
    }

    /**
     * SINGLE_TOP and REORDER_TO_FRONT bring an already running wizard forward instead of stacking
     * a second one. 1001 is the request code passed with the start.
     */
    public final void startCalibration(DeviceTankSensor sensor) {
        final Intent intent = CalibrateWizardActivity.createIntent(requireContext(), sensor);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.startActivityForResult(intent, 1001);
    }

    /**
     * Visible only in the large layout when there is more than one page. For example, 4 readings
     * with an interval of 3 give 2 pages and show it; the compact layout always hides it.
     */
    public final void updatePagingIndicator() {
        if (iPagingIndicator == null) return;
        boolean hasPages = (iTankGroupsAdapter != null) && (iTankGroupsAdapter.getItemCount() > 1);
        iPagingIndicator.setVisibility(hasPages ? View.VISIBLE : View.GONE);
    }

    /**
     * Recomputes paging visibility whenever the page count can change. It uses the outer
     * fragment's handler.
     */
    public class PagingObserver extends RecyclerView.AdapterDataObserver {

        public PagingObserver() {
        }

        @Override
        public void onChanged() {
            updatePagingIndicator();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updatePagingIndicator();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Posted instead of run directly, so the task runs after the adapter has finished
            // dispatching this insertion.
            handler.post(new FluidLevelRefreshTask(FluidLevelFragment.this));
            updatePagingIndicator();
        }

        @Override
        public void onItemRangeRemoved(int fromPosition, int toPosition) {
            handler.post(new FluidLevelRefreshTask(FluidLevelFragment.this));
            updatePagingIndicator();
        }
    }

}
