/*
 * Constants for the motion sensor's GATT service and characteristics, the service UUIDs used when
 * scanning, and a fixed command packet. The short-form UUIDs use the standard Bluetooth base UUID
 * with a 16-bit id. The two aliases give existing values a second name.
 */
package app.ble.discovery;

import android.os.ParcelUuid;

import java.util.UUID;

public interface MotionUuids {
    UUID serviceUuid = UUID.fromString("a0eeb190-6b2a-45fb-966e-d8e49323691f");
    UUID characteristicUuid = UUID.fromString("8215dd0f-cc20-4d2a-8b64-73907ec4bd16");

    UUID notifyUuid = UUID.fromString("8d81b2f7-e56f-44bf-94ee-94083f5ea6d7");
    UUID writeUuid = UUID.fromString("0bd4c5d4-62e3-4946-82ea-d7643834d368");
    /**
     * A single Data instance built once when the interface is loaded and shared by every user.
     */
    no.nordicsemi.android.ble.data.Data commandPacket = new no.nordicsemi.android.ble.data.Data(new byte[] { (byte) 14, 1, 2, 3, 4, 5, 6 });

    UUID shortServiceUuid = UUID.fromString("0000fbb0-0000-1000-8000-00805f9b34fb");
    ParcelUuid parcelServiceUuid = ParcelUuid.fromString("0000EEFD-0000-1000-8000-00805f9b34fb");
    ParcelUuid secondServiceUuid = ParcelUuid.fromString("0000FAF0-0000-1000-8000-00805f9b34fb");

    /** Alias of serviceUuid, the motion service. */
    UUID motionServiceUuid = serviceUuid;

    /** Alias of shortServiceUuid, the service BleDiscoveryManager scans for in development mode. */
    UUID pressureServiceUuid = shortServiceUuid;
}
