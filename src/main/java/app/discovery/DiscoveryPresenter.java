/*
 * Turns typed or scanned tire sensor codes into stored Tire records, and drives the scan view.
 * createDevices uppercases each code and matches it as seven or six hex digits. It builds a
 * colon-separated address from the last six digits and inserts a Tire only when no stored device
 * already ends with that address. The new Tire is then attached through the tank events object.
 * bind subscribes to addressSubject, throttled to one value per 500 ms window and delivered on the
 * main-thread executor to a SensorMessageConsumer; unbind clears that subscription.
 */
package app.discovery;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import app.ble.discovery.TankEvents;
import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;
import app.tank.scheduling.MainThreadExecutor;
import app.tanks.core.calibration.DeviceListener;
import app.tanks.core.calibration.InsertTireTransaction;
import app.tanks.core.calibration.Tire;
import app.tanks.core.calibration.TirePosition;
import app.tanks.core.calibration.TireRepository;
import app.tanks.core.calibration.TireSensorParser;
import app.alarm.tank.PermissionChecker;
import app.alarm.tank.SensorManager;
import app.alarm.tank.SensorObserver;
import app.ui.mvp.ViewPresenter;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class DiscoveryPresenter extends ViewPresenter<ScanView> implements ScanPresenter {
    /**
     * "SSPS" prefix followed by six or seven hex digits, matched case-insensitively; group 2 holds
     * the digits.
     */
    public static final Pattern SSPS_PATTERN = Pattern.compile("^(SSPS)([0-9a-f]?[0-9a-f]{6})$", Pattern.CASE_INSENSITIVE);
    /**
     * "SSPS" followed by one or more codes, each led by "&" and made of six or seven hex digits;
     * group 2 captures the whole "&…" tail.
     */
    public static final Pattern SSPS_LIST_PATTERN = Pattern.compile("^(SSPS)((?:&[0-9a-f]?[0-9a-f]{6})+)$", Pattern.CASE_INSENSITIVE);
    /**
     * Seven hex digits; group 1 keeps only the last six, so "A1B2C3D" yields "1B2C3D".
     */
    public static final Pattern LONG_CODE_PATTERN = Pattern.compile("^[0-9a-f]([0-9a-f]{6})$", Pattern.CASE_INSENSITIVE);
    /**
     * Exactly six hex digits, captured whole in group 1.
     */
    public static final Pattern SHORT_CODE_PATTERN = Pattern.compile("^([0-9a-f]{6})$", Pattern.CASE_INSENSITIVE);

    public final TankEvents tankEvents;
    public final DeviceListener deviceListener;
    public final SensorObserver sensorObserver;
    public final Scheduler scheduler;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * PublishSubject feeding the throttled stream set up in bind; it does not replay, so values
     * pushed while no view is bound are lost.
     */
    public final io.reactivex.subjects.Subject<String> addressSubject;
    public final TireSensorParser codeParser;

    public DiscoveryPresenter(TankEvents tankEvents, DeviceListener deviceListener, SensorObserver sensorObserver, MainThreadExecutor executor) {
        this.tankEvents = tankEvents;
        this.deviceListener = deviceListener;
        this.sensorObserver = sensorObserver;
        // Wrapping the executor as a Scheduler lets observeOn in bind hand results to it.
        this.scheduler = Schedulers.from(executor);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.addressSubject = io.reactivex.subjects.PublishSubject.create();
        this.codeParser = new TireSensorParser();
    }

    /**
     * Only TirePressure is accepted; any other type throws IllegalArgumentException. Returns only
     * the devices created by this call, and codes whose address is already stored are skipped
     * silently. An unrecognised code throws partway through, after earlier codes in the collection
     * have already been inserted.
     */
    public final Collection<TankRecord> createDevices(SensorType deviceType, Collection<String> codes) {
        Preconditions.checkArgument(deviceType == SensorType.TirePressure);

        List<TankRecord> addedDevices = new ArrayList<>();
        for (String candidateCode : codes) {
            final ParsedCode parsedCode;
            // Uppercasing here keeps the stored code and address in uppercase; the patterns
            // themselves ignore case.
            candidateCode = candidateCode.toUpperCase(Locale.ROOT);

            Matcher longCodeMatcher = LONG_CODE_PATTERN.matcher(candidateCode);
            if (longCodeMatcher.matches()) {
                // Long codes get kind 2 and short codes kind 1. The address comes from the last
                // six digits: "A1B2C3D" gives code "1B2C3D" and address "1B:2C:3D".
                parsedCode = new ParsedCode(formatAddress(longCodeMatcher.group(1)), longCodeMatcher.group(1), 2);
            } else {
                Matcher shortCodeMatcher = SHORT_CODE_PATTERN.matcher(candidateCode);
                if (shortCodeMatcher.matches()) {
                    parsedCode = new ParsedCode(formatAddress(shortCodeMatcher.group(1)), shortCodeMatcher.group(1), 1);
                } else {
                    // Input that is neither six nor seven hex digits aborts the whole call.
                    throw new IllegalArgumentException("Unknown code: " + candidateCode);
                }
            }

            // deviceListener must actually be a TireRepository, otherwise this cast throws
            // ClassCastException.
            TireRepository repository = (TireRepository) deviceListener;
            // Duplicates are detected by address suffix, so the same sensor entered in short or
            // long form is created only once.
            if (!repository.findByAddressSuffix(parsedCode.address).isPresent()) {
                // Parse the sensor code; when it does not match, the raw code serves as the name
                Matcher sensorMatcher = TireSensorParser.CODE_PATTERN.matcher(parsedCode.code);
                Optional<TireSensorParser.ParsedSensor> parsedSensor;
                if (!sensorMatcher.matches()) {
                    parsedSensor = Optional.absent();
                } else {
                    String serial = sensorMatcher.group(1);
                    TirePosition position;
                    // Group 2 is read as a decimal number. Values 1 to 4 map to wheel positions;
                    // any other value leaves the position null and prefixes "0" to the serial.
                    switch (Integer.parseInt(sensorMatcher.group(2), 10)) {
                        case 1:
                            position = TirePosition.WHEEL_1;
                            break;
                        case 2:
                            position = TirePosition.WHEEL_2;
                            break;
                        case 3:
                            position = TirePosition.WHEEL_3;
                            break;
                        case 4:
                            position = TirePosition.WHEEL_4;
                            break;
                        default:
                            position = null;
                            serial = "0" + serial;
                            break;
                    }
                    parsedSensor = Optional.of(new TireSensorParser.ParsedSensor(sensorMatcher.group(), "", serial, position));
                }
                // The display name comes from the parsed sensor when the code matched, otherwise
                // it is the raw six-digit code.
                String name = (String) parsedSensor
                        .transform(TireSensorParser.ParsedSensor::toDisplayName)
                        .or(parsedCode.code);

                // If a device with this address is found at this point, the call aborts with
                // IllegalArgumentException naming the address.
                Preconditions.checkArgument(!repository.findByAddressSuffix(parsedCode.address).isPresent(), "Device already exists: " + parsedCode.address);
                Tire device = new Tire();
                // The identifier is derived from the address, so inserting the same address twice
                // collides on the key handled below.
                device.setIdentifier("partial:" + parsedCode.address);
                device.setName(name);
                device.setDeviceAddress(parsedCode.address);
                device.setKind(parsedCode.kind);
                try {
                    // A primary-key collision in the Realm transaction is rethrown as the same
                    // "already exists" IllegalArgumentException.
                    repository.database.executeTransaction(new InsertTireTransaction(device));
                } catch (RealmPrimaryKeyConstraintException exception) {
                    throw new IllegalArgumentException("Device already exists: " + parsedCode.address, exception);
                }
                ((SensorManager) tankEvents).attachDevice(device, true);
                addedDevices.add(device);
            }
        }

        return addedDevices;
    }

    /**
     * Requires an even-length string; pairs are joined with colons, so "1B2C3D" becomes
     * "1B:2C:3D".
     */
    public final String formatAddress(final String address) {
        Preconditions.checkArgument(address.length() % 2 == 0);
        // Split into pairs of characters joined by colons
        return com.google.common.base.Joiner.on(':').join(com.google.common.base.Splitter.fixedLength(2).split(address));
    }

    /**
     * A non-empty collection is shown as a list of display names; an empty one shows the loading
     * indicator instead.
     */
    public final void showDevices(Collection<TankRecord> items) {
        if (!items.isEmpty()) {
            view.showSensorIds(com.google.common.collect.Lists.newArrayList(com.google.common.collect.Collections2.transform(items, TankRecord::getDisplayName)));
        } else {
            view.showLoading();
        }
    }

    @Override
    public void unbind(ScanView view) {
        // clear, unlike dispose, leaves the container reusable, so a later bind can add a fresh
        // subscription.
        this.disposables.clear();
        super.unbind(view);
    }

    @Override
    public void bind(ScanView view) {
        super.bind(view);
        // Each bind starts with scanning shown as inactive.
        this.view.setScanActive(false);

        // With emitLast false, the first address passes immediately, then the latest one per 500
        // ms window; a value still pending when the stream ends is dropped. Timing runs on the
        // computation scheduler, and delivery happens on the executor.
        this.disposables.add(this.addressSubject.hide().throttleLatest(500L, TimeUnit.MILLISECONDS, Schedulers.computation(), false)
                .observeOn(scheduler)
                .subscribe(new SensorMessageConsumer(this)));
        // sensorObserver must be a PermissionChecker; the empty state is shown only when hasCamera
        // returns true.
        if (((PermissionChecker) sensorObserver).hasCamera()) {
            this.view.showEmpty();
        }
    }

    /**
     * Simple data class representing a parsed code.
     */
    public static class ParsedCode {
        /**
         * Colon-separated form of the code, used for the duplicate lookup and as the device
         * address.
         */
        public final String address;
        public final String code;
        /**
         * 1 for six-digit input and 2 for seven-digit input, stored as the Tire kind.
         */
        public final int kind;

        public ParsedCode(final String address, final String code, final int kind) {
            this.address = address;
            this.code = code;
            this.kind = kind;
        }
    }
}
