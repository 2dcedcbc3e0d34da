package app.discovery;

import e.g.b.a.t_2;
import e.g.b.c.d0;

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

import k.a.j0.e.e.a1;
import k.a.x;

/**
 * Adds tire sensors from entered codes and drives the scan view. Expects deviceListener to be a
 * TireRepository, tankEvents a SensorManager and sensorObserver a PermissionChecker; any other
 * implementation fails with ClassCastException.
 */
public final class DiscoveryPresenter extends ViewPresenter<ScanView> implements ScanPresenter {
    public static final Pattern SSPS_PATTERN = Pattern.compile("^(SSPS)([0-9a-f]?[0-9a-f]{6})$", Pattern.CASE_INSENSITIVE);
    public static final Pattern SSPS_LIST_PATTERN = Pattern.compile("^(SSPS)((?:&[0-9a-f]?[0-9a-f]{6})+)$", Pattern.CASE_INSENSITIVE);
    /**
     * Seven hex digits. The group keeps only the last six, so the leading digit never reaches the
     * address.
     */
    public static final Pattern LONG_CODE_PATTERN = Pattern.compile("^[0-9a-f]([0-9a-f]{6})$", Pattern.CASE_INSENSITIVE);
    /**
     * Exactly six hex digits, used whole.
     */
    public static final Pattern SHORT_CODE_PATTERN = Pattern.compile("^([0-9a-f]{6})$", Pattern.CASE_INSENSITIVE);

    public final TankEvents tankEvents;
    public final DeviceListener deviceListener;
    public final SensorObserver sensorObserver;
    public final x scheduler;
    public final k.a.f0.b_2 disposables;
    public final k.a.o0.c_2<String> addressSubject;
    public final TireSensorParser codeParser;

    public DiscoveryPresenter(TankEvents tankEvents, DeviceListener deviceListener, SensorObserver sensorObserver, MainThreadExecutor executor) {
        this.tankEvents = tankEvents;
        this.deviceListener = deviceListener;
        this.sensorObserver = sensorObserver;
        this.scheduler = k.a.n0.a_2.a(executor);
        this.disposables = new k.a.f0.b_2();
        this.addressSubject = new k.a.o0.a_2<>();
        this.codeParser = new TireSensorParser();
    }

    /**
     * Codes whose address already exists are skipped and left out of the result. An unrecognised
     * code throws part way through the loop, and devices inserted for earlier codes stay stored.
     */
    public final Collection<TankRecord> createDevices(SensorType deviceType, Collection<String> codes) {
        e.g.b.a.n_2.c(deviceType == SensorType.TirePressure);

        List<TankRecord> addedDevices = new ArrayList<>();
        for (String candidateCode : codes) {
            final ParsedCode parsedCode;
            // Locale.ROOT makes the upper-casing independent of the device locale, so stored
            // addresses compare alike everywhere.
            candidateCode = candidateCode.toUpperCase(Locale.ROOT);

            Matcher longCodeMatcher = LONG_CODE_PATTERN.matcher(candidateCode);
            if (longCodeMatcher.matches()) {
                // Long and short codes ending in the same six digits, e.g. 1A2B3C4 and A2B3C4,
                // give the same address. Kind 2 versus 1 records which form was entered.
                parsedCode = new ParsedCode(formatAddress(longCodeMatcher.group(1)), longCodeMatcher.group(1), 2);
            } else {
                Matcher shortCodeMatcher = SHORT_CODE_PATTERN.matcher(candidateCode);
                if (shortCodeMatcher.matches()) {
                    parsedCode = new ParsedCode(formatAddress(shortCodeMatcher.group(1)), shortCodeMatcher.group(1), 1);
                } else {
                    throw new IllegalArgumentException("Unknown code: " + candidateCode);
                }
            }

            TireRepository repository = (TireRepository) deviceListener;
            if (!repository.findByAddressSuffix(parsedCode.address).c()) {
                // Parse the sensor code; when it does not match, the raw code serves as the name
                Matcher sensorMatcher = TireSensorParser.CODE_PATTERN.matcher(parsedCode.code);
                e.g.b.a.k_2 parsedSensor;
                if (!sensorMatcher.matches()) {
                    parsedSensor = e.g.b.a.a_2.j;
                } else {
                    String serial = sensorMatcher.group(1);
                    TirePosition position;
                    // Digits 1 to 4 select a wheel. Any other value leaves the position null and
                    // prefixes the serial with "0".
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
                    parsedSensor = new e.g.b.a.o_2<>(new TireSensorParser.ParsedSensor(sensorMatcher.group(), "", serial, position));
                }
                String name = (String) parsedSensor
                        .g((e.g.b.a.f_2<TireSensorParser.ParsedSensor, String>) TireSensorParser.ParsedSensor::toDisplayName)
                        .e(parsedCode.code);

                e.g.a.c.a_2.g(!repository.findByAddressSuffix(parsedCode.address).c(), "Device already exists: " + parsedCode.address);
                Tire device = new Tire();
                // The identifier is derived only from the address, so two inserts for one address
                // produce the same identifier.
                device.setIdentifier("partial:" + parsedCode.address);
                device.setName(name);
                device.setDeviceAddress(parsedCode.address);
                device.setKind(parsedCode.kind);
                try {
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

    public final String formatAddress(final String address) {
        // A six-digit code always has even length.
        e.g.b.a.n_2.c(address.length() % 2 == 0);
        // Split into pairs of characters joined by colons
        return e.g.b.a.h_2.c(':').b(new t_2(new e.g.b.a.s_2(2)).b(address));
    }

    /**
     * An empty collection shows the loading state instead of an empty list.
     */
    public final void showDevices(Collection<TankRecord> items) {
        if (!items.isEmpty()) {
            view.showSensorIds(e.g.b.c.i_2.c(new d0<>(items, TankRecord::getDisplayName)));
        } else {
            view.showLoading();
        }
    }

    @Override
    public void unbind(ScanView view) {
        this.disposables.d();
        super.unbind(view);
    }

    @Override
    public void bind(ScanView view) {
        super.bind(view);
        // Scanning starts inactive on every bind.
        this.view.setScanActive(false);

        this.disposables.c(new a1<>(this.addressSubject.o(), 500L, TimeUnit.MILLISECONDS, k.a.n0.a_2.b, false)
                .C(scheduler)
                .M(new SensorMessageConsumer(this),
                        k.a.j0.b.a_2.e_4,
                        k.a.j0.b.a_2.c,
                        k.a.j0.b.a_2.d));
        // The empty state is shown only when hasCamera returns true.
        if (((PermissionChecker) sensorObserver).hasCamera()) {
            this.view.showEmpty();
        }
    }

    /**
     * Simple data class representing a parsed code.
     */
    public static class ParsedCode {
        public final String address;
        public final String code;
        public final int kind;

        public ParsedCode(final String address, final String code, final int kind) {
            this.address = address;
            this.code = code;
            this.kind = kind;
        }
    }
}
