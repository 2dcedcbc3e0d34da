package app.ble.discovery;

import android.bluetooth.BluetoothDevice;

import com.google.common.base.Optional;

import java.util.Arrays;

/**
 * Decodes four levels from data of 8 bytes. Any other data, or one with a level that won't parse,
 * goes to onInvalidDataReceived(dev, advert) instead.
 */
public abstract class SensorAdvertParser implements no.nordicsemi.android.ble.callback.profile.ProfileDataCallback, LevelListener {
    @Override
    public void onDataReceived(final BluetoothDevice dev, final no.nordicsemi.android.ble.data.Data advert) {
        if (advert.size() != 8) {
            this.onInvalidDataReceived(dev, advert);
            return;
        }

        final int[] levels = new int[4];
        // 9999 stays for any level the data is too short to hold; 5 bytes, for example, yield two
        // levels.
        Arrays.fill(levels, 9999);

        final byte[] data = advert.getValue();
        // each level is two bytes whose hex digits are read as a decimal number
        for (int index = 0, pos = 0; index < levels.length && pos < data.length - 1; index++, pos += 2) {
            final byte higher = data[pos];
            final byte lower = data[pos + 1];
            final String raw = String.format("%02x%02x", higher, lower);

            Optional<Integer> levelInfo;
            try {
                // Bytes 0x12 0x34 give "1234", read as 1234. A byte like 0x1A puts a hex letter in
                // the string, and parsing fails.
                levelInfo = Optional.of(Integer.parseInt(raw, 10));
            } catch (NumberFormatException ex) {
                levelInfo = Optional.absent();
            }

            if (!levelInfo.isPresent()) {
                this.onInvalidDataReceived(dev, advert);
                return;
            }

            levels[index] = levelInfo.get();
        }

        this.onLevel(levels[0], levels[1], levels[2], levels[3]);
    }
}
