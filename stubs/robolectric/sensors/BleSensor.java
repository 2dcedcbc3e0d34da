package sensors;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * Stand-in for the camper's Bluetooth LE sensors, devices that can't be had here: it plays one
 * tank, tyre or motion sensor, and the radio between it and the phone, on Robolectric's Bluetooth
 * shadows.
 * <ul>
 * <li>A tank or motion sensor advertises its name and the sensors' GATT service, accepts the app's
 * connection, and answers reads and sends notifications of its readings: four two-byte values,
 * written so that their hex digits show the decimal number (1234 is 0x12 0x34), NONE for an empty
 * slot.</li>
 * <li>A tyre sensor only advertises: kind 1 as manufacturer data 0x0100 of 16 bytes (address,
 * pressure in Pa, temperature in 1/100 °C, battery code), kind 2 as service data 0xEEFD of 11
 * bytes (address, pressure in kPa, voltage in mV, temperature + 50 °C).</li>
 * </ul>
 * Readings are plain values: level, temperature, pressure, voltage, movement. An advert reaches
 * every scan the app has running whose filters it matches, by callback or by PendingIntent, as the
 * phone's Bluetooth stack would deliver it.
 */
public final class BleSensor {
    public static final UUID SERVICE = UUID.fromString("a0eeb190-6b2a-45fb-966e-d8e49323691f");
    public static final UUID COMMAND = UUID.fromString("8215dd0f-cc20-4d2a-8b64-73907ec4bd16");
    public static final UUID READINGS = UUID.fromString("8d81b2f7-e56f-44bf-94ee-94083f5ea6d7");
    public static final UUID TEMPERATURES = UUID.fromString("0bd4c5d4-62e3-4946-82ea-d7643834d368");
    public static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** No reading in a slot. */
    public static final int NONE = 9999;

    public enum Kind { TANK, MOTION, TYRE }

    public final Kind kind;
    /** The sensor's radio address. */
    public final String address;
    public final String name;
    /** The address bytes a tyre puts in its adverts: all six, or the last three of a short code. */
    public final byte[] tag;
    /** 1 or 2, the two tyre advert forms. */
    public final int tyreForm;
    public int rssi = -60;

    public int[] readings = {NONE, NONE, NONE, NONE};
    public int[] temperatures = {NONE, NONE, NONE, NONE};
    public double pressureKpa;
    public double temperatureCelsius;
    public int voltageMillivolts;

    public boolean garbled;
    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic readingsCharacteristic;
    public BluetoothGattCharacteristic temperaturesCharacteristic;
    public final Handler radio = new Handler(Looper.getMainLooper());

    private BleSensor(Kind kind, String address, String name, byte[] tag, int tyreForm) {
        this.kind = kind;
        this.address = address;
        this.name = name;
        this.tag = tag;
        this.tyreForm = tyreForm;
    }

    /** A fluid tank sensor, named SSBT... so that the app's discovery takes it for one. */
    public static BleSensor tank(String address, String name) {
        return new BleSensor(Kind.TANK, address, name, null, 0).acceptConnections();
    }

    /** A motion sensor, named SSAS... */
    public static BleSensor motion(String address, String name) {
        return new BleSensor(Kind.MOTION, address, name, null, 0).acceptConnections();
    }

    /**
     * A tyre sensor; its code is the address the app stores for it, e.g. "1A:2B:3C" for the code
     * SSPS1A2B3C, or a whole radio address.
     */
    public static BleSensor tyre(String code, int form) {
        byte[] tag = bytesOf(code);
        String address = tag.length == 6 ? code : "C0:FF:EE:" + code;
        return new BleSensor(Kind.TYRE, address.toUpperCase(), null, tag, form);
    }

    /** Sets the tank's levels (one a sensor) and notifies them when connected. */
    public BleSensor levels(int... levels) {
        readings = slots(levels);
        return notifyReadings();
    }

    /**
     * Sets the tank's temperatures in °C (one a sensor) and notifies them when connected. The sensor
     * sends counts of its 10-bit, 0 to 5 V scale at 10 mV a degree from -50 °C.
     */
    public BleSensor temperatures(double... celsius) {
        int[] counts = new int[celsius.length];
        for (int i = 0; i < celsius.length; i++) {
            counts[i] = (int) Math.round((celsius[i] + 50) * 1023 / 500);
        }
        return temperatures(slots(counts));
    }

    private BleSensor temperatures(int[] counts) {
        temperatures = counts;
        if (temperaturesCharacteristic != null) {
            send(temperaturesCharacteristic, encode(temperatures));
        }
        return this;
    }

    /**
     * Sets the movements counted in the four directions of a motion sensor (left, right, front,
     * back; NONE for a quiet one) and notifies them when connected.
     */
    public BleSensor movement(int left, int right, int front, int back) {
        readings = new int[] {left, right, front, back};
        return notifyReadings();
    }

    /** Sets a tyre's readings; they go out with its next advert. */
    public BleSensor tyreReadings(double pressureKpa, double temperatureCelsius, int voltageMillivolts) {
        this.pressureKpa = pressureKpa;
        this.temperatureCelsius = temperatureCelsius;
        this.voltageMillivolts = voltageMillivolts;
        return this;
    }

    /** Sends one advert to the app's running scans that match it. */
    public BleSensor advertise() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advert()), rssi,
                SystemClock.elapsedRealtimeNanos());
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        Context context = RuntimeEnvironment.getApplication();
        for (ShadowBluetoothLeScanner.ScanParams scan : shadowOf(scanner).getActiveScans()) {
            if (!matches(scan, result)) {
                continue;
            }
            ScanCallback callback = scan.scanCallback();
            PendingIntent intent = scan.pendingIntent();
            if (callback != null) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            } else if (intent != null) {
                Intent results = new Intent()
                        .putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT,
                                new ArrayList<>(Collections.singletonList(result)))
                        .putExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
                try {
                    intent.send(context, 0, results);
                } catch (PendingIntent.CanceledException e) {
                    // the scan has stopped
                }
            }
        }
        return this;
    }

    /** Leaves the phone's range: drops the link and answers no connection. */
    public BleSensor goAway() {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).setGattConnectionInterceptor(null);
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(address);
        }
        return this;
    }

    /** A sensor of another make: it connects, but its readings are empty. */
    public BleSensor speakAnotherProtocol() {
        garbled = true;
        return this;
    }

    private static boolean matches(ShadowBluetoothLeScanner.ScanParams scan, ScanResult result) {
        if (scan.scanFilters().isEmpty()) {
            return true;
        }
        for (ScanFilter filter : scan.scanFilters()) {
            if (filter.matches(result)) {
                return true;
            }
        }
        return false;
    }

    /** Answers the app's connections to this address with the sensor's GATT service. */
    private BleSensor acceptConnections() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(COMMAND,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic levels = notifying(READINGS);
        service.addCharacteristic(levels);
        BluetoothGattCharacteristic temps = kind == Kind.TANK ? notifying(TEMPERATURES) : null;
        if (temps != null) {
            service.addCharacteristic(temps);
        }
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(connection -> {
            gatt = connection;
            shadowOf(connection).setGattCallback(new Air(shadowOf(connection).getGattCallback()));
            shadowOf(connection).addDiscoverableService(service);
            shadowOf(connection).allowCharacteristicNotification(levels);
            if (temps != null) {
                shadowOf(connection).allowCharacteristicNotification(temps);
                temps.setValue(encode(temperatures));
            }
            shadowOf(connection).setRssi(rssi);
            levels.setValue(garbled ? new byte[0] : encode(readings));
            readingsCharacteristic = levels;
            temperaturesCharacteristic = temps;
            // the link comes up a moment after the app asks for it
            radio.post(() -> shadowOf(connection).notifyConnection(address));
            if (kind == Kind.TANK) {
                radio.postDelayed(new Report(connection), REPORT_MS);
            }
        });
        return this;
    }

    /**
     * The air between sensor and phone: the shadows answer at once, inside the app's call, where a
     * real link answers a moment later; each answer is passed on after the app's call returns.
     */
    private final class Air extends BluetoothGattCallback {
        final BluetoothGattCallback app;

        Air(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int state) {
            radio.post(() -> app.onConnectionStateChange(gatt, status, state));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            radio.post(() -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            radio.post(() -> app.onCharacteristicRead(gatt, characteristic, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            radio.post(() -> app.onCharacteristicWrite(gatt, characteristic, status));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            radio.post(() -> app.onCharacteristicChanged(gatt, characteristic));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            radio.post(() -> app.onDescriptorWrite(gatt, descriptor, status));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            radio.post(() -> app.onReadRemoteRssi(gatt, rssi, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            radio.post(() -> app.onMtuChanged(gatt, mtu, status));
        }
    }

    /** A tank reports its levels and temperatures every few seconds while the link is up. */
    public static final long REPORT_MS = 2000;

    private final class Report implements Runnable {
        final BluetoothGatt connection;

        Report(BluetoothGatt connection) {
            this.connection = connection;
        }

        @Override
        public void run() {
            if (gatt != connection || shadowOf(connection).isClosed()) {
                return;
            }
            notifyReadings();
            temperatures(temperatures);
            radio.postDelayed(this, REPORT_MS);
        }
    }

    private BleSensor notifyReadings() {
        if (readingsCharacteristic != null && !garbled) {
            send(readingsCharacteristic, encode(readings));
        }
        return this;
    }

    private void send(BluetoothGattCharacteristic characteristic, byte[] value) {
        characteristic.setValue(value);
        BluetoothGatt connection = gatt;
        if (connection != null && shadowOf(connection).isConnected()) {
            shadowOf(connection).getGattCallback().onCharacteristicChanged(connection, characteristic);
        }
    }

    private static BluetoothGattCharacteristic notifying(UUID uuid) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return characteristic;
    }

    private static int[] slots(int... values) {
        int[] slots = {NONE, NONE, NONE, NONE};
        System.arraycopy(values, 0, slots, 0, Math.min(values.length, 4));
        return slots;
    }

    /** Four values of two bytes each, whose hex digits are the value's decimal digits. */
    static byte[] encode(int[] values) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 4; i++) {
            int value = Integer.parseInt(Integer.toString(values[i]), 16);
            bytes[2 * i] = (byte) (value >> 8);
            bytes[2 * i + 1] = (byte) value;
        }
        return bytes;
    }

    /** The advert's bytes: flags, name, service list and the tyre's data. */
    private byte[] advert() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        field(out, 0x01, new byte[] {0x06});
        if (name != null) {
            field(out, 0x09, name.getBytes());
        }
        if (kind != Kind.TYRE) {
            field(out, 0x07, uuid128(SERVICE));
        } else if (tyreForm == 1) {
            byte[] data = new byte[18];
            data[0] = 0x00; // company 0x0100, low byte first
            data[1] = 0x01;
            System.arraycopy(tag, 0, data, 2 + (tag.length == 6 ? 0 : 3), tag.length);
            putInt(data, 2 + 6, (int) Math.round(pressureKpa * 1000));
            putInt(data, 2 + 10, (int) Math.round(temperatureCelsius * 100));
            data[2 + 14] = (byte) batteryCode(voltageMillivolts);
            field(out, 0xFF, data);
        } else {
            byte[] data = new byte[13];
            data[0] = (byte) 0xFD; // service 0xEEFD, low byte first
            data[1] = (byte) 0xEE;
            System.arraycopy(tag, 0, data, 2, tag.length);
            int kpa = (int) Math.round(pressureKpa);
            data[2 + 6] = (byte) kpa;
            data[2 + 7] = (byte) (kpa >> 8);
            data[2 + 8] = (byte) voltageMillivolts;
            data[2 + 9] = (byte) (voltageMillivolts >> 8);
            data[2 + 10] = (byte) Math.round(temperatureCelsius + 50);
            field(out, 0x03, new byte[] {(byte) 0xFD, (byte) 0xEE});
            field(out, 0x16, data);
        }
        return out.toByteArray();
    }

    /** The battery code (0 to 127) whose voltage on the tyre sensor's scale is nearest. */
    static int batteryCode(int millivolts) {
        int best = 0;
        for (int code = 0; code < 128; code++) {
            if (Math.abs(codeMillivolts(code) - millivolts) < Math.abs(codeMillivolts(best) - millivolts)) {
                best = code;
            }
        }
        return best;
    }

    /** The tyre sensor's battery scale: three straight pieces, 0 to 4, 5 to 28 and 29 up. */
    static int codeMillivolts(int code) {
        double counts;
        if (code <= 4) {
            counts = code * 224 / 4.0 + 1136;
        } else if (code <= 28) {
            counts = (code - 4) * 224 / 24.0 + 1360;
        } else {
            counts = (code - 28) * 121 / 72.0 + 1584;
        }
        return (int) Math.round(counts / 2 / 1023 * 3.6 * 1000);
    }

    private static void field(ByteArrayOutputStream out, int type, byte[] data) {
        out.write(data.length + 1);
        out.write(type);
        out.write(data, 0, data.length);
    }

    private static byte[] uuid128(UUID uuid) {
        byte[] bytes = new byte[16];
        long low = uuid.getLeastSignificantBits();
        long high = uuid.getMostSignificantBits();
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (low >> (8 * i));
            bytes[8 + i] = (byte) (high >> (8 * i));
        }
        return bytes;
    }

    private static void putInt(byte[] data, int at, int value) {
        for (int i = 0; i < 4; i++) {
            data[at + i] = (byte) (value >> (8 * i));
        }
    }

    private static byte[] bytesOf(String address) {
        String[] parts = address.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    @Override
    public String toString() {
        return kind + " " + address + " " + Arrays.toString(readings);
    }
}
