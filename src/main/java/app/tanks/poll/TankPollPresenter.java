/*
 * Drives a live gauge for one DeviceTankSensor. attachView loads the tank, builds a baseline
 * reading, registers sensor, level and connection callbacks, subscribes to the tank data stream,
 * polls once and starts a two-second polling loop on the main thread. detachView undoes each of
 * those steps and then clears tank and reading. Every poll or sensor change goes through
 * updateReading, which replaces the reading snapshot only when a displayed value changed, and the
 * view is told only then. updateFuelLevel writes a derived level back to the level repository for
 * gas bottles and for enabled individual tanks.
 */
package app.tanks.poll;

import android.os.Handler;
import android.os.Looper;

import app.ui.mvp.Router;
import app.ui.mvp.ViewPresenter;
import app.tanks.model.TankSensorReading;
import app.ble.discovery.TankEvents;
import app.tank.sensor.CapacityUnitsBase;
import app.client.core.tanks.data.ReadingState;
import app.tank.sensor.SensorRegistry;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.TankColor;
import app.tank.sensor.TankInfo;
import app.tank.sensor.TankRegistry;
import app.tank.sensor.TankSensorListeners;
import app.client.core.tanks.data.TankSensorRepository;
import app.tank.sensor.TankSettingsObserver;
import app.tank.sensor.TankType;
import app.tanks.core.calibration.Temperature;
import app.client.core.tanks.data.level.LevelConverter;
import app.client.core.tanks.service.ConnectionTracker;
import app.sensor.state.TapCounter;
import app.tank.sensor.SensorConfigRepository;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import com.google.common.base.Objects;
import com.google.common.base.Optional;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;


public final class TankPollPresenter extends ViewPresenter<TankPollView> implements TankPollContract,
        SensorRegistry.SensorListener, CapacityUnitsBase.CapacityMarker {

    /**
     * TimeUnit gives 2 s = 2000 ms, used both for the first delay after attach and for each
     * reschedule.
     */
    public static final long POLL_INTERVAL_MS = TimeUnit.SECONDS.toMillis(2L);

    public final TankSensorListeners tankRepository;
    public final SensorRegistry sensorRepository;
    public final CapacityUnitsBase levelRepository;
    /** Alias of levelRepository. */
    public final CapacityUnitsBase preferences;
    public final TankEvents tankModel;
    public final SettingsStore settings;
    /** Alias of settings. */
    public final SettingsStore settingsStore;
    public final DeviceTankSensor sensor;
    /**
     * The handler is bound to the main looper, so PollTask runs on the UI thread where it may
     * touch the view.
     */
    public final Handler handler;
    public final Runnable pollTask = new PollTask(this);
    /**
     * clear in detachView disposes both stream subscriptions but keeps the composite usable for
     * the next attach.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * On a disconnect event for this presenter's own sensor it shows the unavailable state;
     * onReset does nothing.
     */
    public final TankSensorListeners.Listener sensorListener = new TankSensorListeners.Listener() {
        @Override
        public void onSensorConnected(DeviceTankSensor sensor) {
            onSensorDisconnected(sensor);
        }

        public void onSensorDisconnected(DeviceTankSensor sensor) {
            // isSameSensor filters out events that belong to other sensors.
            if (!TankPollPresenter.this.sensor.isSameSensor(sensor)) {
                return;
            }

            view.showUnavailable();
        }

        @Override
        public void onReset() {

        }
    };
    public TapCounter tapCounter;
    /**
     * tank and reading are set in attachView and nulled in detachView, so updateReading and
     * pushReading need an attached view.
     */
    public TankSensorReading reading;
    public TankInfo tank;

    

    public TankPollPresenter(SettingsStore settings, DeviceTankSensor sensor, TankSensorListeners tankRepository,
                             SensorRegistry sensorRepository, TankEvents tankModel, CapacityUnitsBase levelRepository) {
        this.settings = settings;
        this.settingsStore = this.settings;
        this.sensor = sensor;
        this.tankRepository = tankRepository;
        this.sensorRepository = sensorRepository;
        this.tankModel = tankModel;
        this.levelRepository = levelRepository;
        this.preferences = this.levelRepository;
        this.handler = new Handler(Looper.getMainLooper());
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Recomputes level, fill state, animation flag and calibration from the measurement and
     * compares them with the current reading. On any difference it replaces reading with a new
     * snapshot and returns true. For example, a converted level of 42 against reading.level 40
     * returns true even if all else matches. With recordMeasurement set, the raw level is also
     * recorded and debug mode forces true.
     */
    public final boolean updateReading(TankRegistry measurement, boolean recordMeasurement) {
        // A sensor counts as available when its identifier is among the tracker's connected ids;
        // tankModel must be a ConnectionTracker.
        boolean isSensorAvailable = ((ConnectionTracker) tankModel).getConnectedIds().contains(sensor.identifier());

        // only animate sensor gauges for live readings of an available sensor
        boolean isGraduated = measurement.getReadingConfig(sensor) == ReadingState.Freshness.Live
                && ((TankSettingsObserver) settings).isAnimatedGauges() && isSensorAvailable;

        // The int cast truncates the converted level toward zero, so 57.9 becomes 57.
        int currentLevel = (int) LevelConverter.create(tank, ((TankSettingsObserver) settings).isFillLevelBigSteps())
                .convert(measurement.getLevel(sensor));
        Optional<Temperature> config = measurement.getLevelObservable(sensor);
        // The tank's fill-state colour is shown only while the sensor is connected; otherwise it
        // is null.
        TankColor fillState = isSensorAvailable ? tank.getSettings() : null;
        // thresholds is compared by reference, while calibration is compared with the null-safe
        // Objects.equal.
        boolean isUpdated = reading.level != currentLevel || reading.thresholds != fillState ||
                reading.inverted != isGraduated || !Objects.equal(reading.getCalibration(), config);

        if (recordMeasurement) {
            // Only the sensor-change path records the raw, unconverted level; periodic polls pass
            // false.
            reading.recordLevel(measurement.getLevel(sensor));
            isUpdated = ((TankSettingsObserver) settings).isDebugMode() || isUpdated;
        }

        // config.orNull passes null when no calibration is present.
        if (isUpdated) {
            // create a snapshot model of the current readings
            reading = TankSensorReading.withLevel(reading, currentLevel, config.orNull(), fillState, isGraduated);
        }

        return isUpdated;
    }

    @Override
    public void detachView(TankPollView view) {
        // A null token removes every pending callback, which ends the PollTask loop.
        handler.removeCallbacksAndMessages(null);
        SensorConfigRepository repository = (SensorConfigRepository) tankRepository;
        repository.listeners.remove(sensorListener);
        // The shared monitor stops only when no listener remains, so it keeps running for any
        // other listener.
        if (repository.listeners.isEmpty()) {
            repository.monitor.stop();
        }
        levelRepository.setCallback(null);
        sensorRepository.removeListener(this);
        disposables.clear();
        // tank and reading are cleared only after every callback and subscription is removed, so
        // no callback sees them null.
        tank = null;
        reading = null;
        super.detachView(view);
    }

    @Override
    public void attachView(TankPollView view) {
        super.attachView(view);
        // tankRepository must be both a TankSensorRepository, as cast here, and a
        // SensorConfigRepository, as cast for the streams below.
        TankInfo initialTank = ((TankSensorRepository) tankRepository).obtainSensor(sensor);
        tank = initialTank;
        // Baseline snapshot built from zero, null and false arguments; the first poll below
        // compares against it.
        reading = TankSensorReading.create(sensor, initialTank, 0, null, null, false, false);
        sensorRepository.addListener(this);
        levelRepository.setCallback(this);
        ((TankSensorRepository) tankRepository).addSensorListener(sensorListener);
        // The tap count restarts on every attach.
        tapCounter = null;
        // Debug mode turns refreshing off and enables the view; outside debug mode it is the
        // reverse.
        view.setRefreshing(!((TankSettingsObserver) settings).isDebugMode());
        view.setEnabled(((TankSettingsObserver) settings).isDebugMode());

        // poll on every emission of the data stream after the first one
        disposables.add(((SensorConfigRepository) tankRepository).observe(tank).skip(1L)
                .doOnNext(new PollConsumer(this))
                .subscribe());

        // push the first emission of the data stream
        disposables.add(((SensorConfigRepository) tankRepository).observe(tank).firstElement()
                .doOnSuccess(new StateUpdateConsumer(this)).subscribe());

        // initial reading in order not to wait for the first triggered poll task
        poll();

        // start poll task
        handler.postDelayed(pollTask, POLL_INTERVAL_MS);
    }

    /**
     * Writes back value × converted level / 100. For example, a value of 50 with a converted level
     * of 40 gives 50.000 × 40.000 / 100.000 = 20.000000. An individual tank receives 20 and a gas
     * bottle 20.0. The local settings is the level repository's TankInfo and shadows the
     * SettingsStore field.
     */
    public void updateFuelLevel() {
        // the level is only written back for gas bottles and for enabled individual tanks
        TankInfo settings = levelRepository.getSettings();
        // Returns early unless the type is GasBottle, or is Individual with isEnabled true.
        if (settings.getCalibration() != TankType.GasBottle &&
                (settings.getCalibration() != TankType.Individual || !settings.isEnabled())) {
            return;
        }

        // the written level is the tank's value multiplied by the converted level and divided by 100,
        // rounded to a whole number for individual tanks
        BigDecimal urgency = BigDecimal.valueOf(LevelConverter.create(tank, false)
                        .convert(sensorRepository.getSensor().getLevel(sensor)))
                .setScale(3, RoundingMode.HALF_UP);
        // The product has scale 6, and divide with a rounding mode keeps that dividend scale.
        BigDecimal maxFillLevel = BigDecimal.valueOf(100).setScale(3, RoundingMode.HALF_UP);

        BigDecimal resultProgress = BigDecimal.valueOf(settings.getTemperature())
                .setScale(3, RoundingMode.HALF_UP)
                .multiply(urgency).divide(maxFillLevel, RoundingMode.HALF_UP);

        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so 20.5 becomes 21 for individual tanks,
        // while gas bottles keep the fraction.
        float progress = settings.getCalibration() == TankType.Individual ? resultProgress.setScale(0, 4)
                .intValue() : resultProgress.floatValue();
        levelRepository.setLevel(progress);
    }

    /**
     * Reads the registry's current measurement without recording it and pushes to the view only if
     * the snapshot changed.
     */
    public final void poll() {
        boolean isModified = updateReading(sensorRepository.getSensor(), false);
        if (isModified) {
            pushReading();
        }
    }

    /**
     * Sends the current snapshot as it is; reading is non-null only while a view is attached.
     */
    public final void pushReading() {
        view.showReading(reading);
    }

    @Override
    public void onSensorChanged(TankRegistry sensors) {
        boolean isModified = updateReading(sensors, true);
        if (isModified) {
            pushReading();
        }
    }

    /** Alias of pushReading. */
    public final void updateState() {
        pushReading();
    }
}
