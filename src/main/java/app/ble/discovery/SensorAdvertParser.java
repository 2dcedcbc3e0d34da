package app.ble.discovery;

import android.bluetooth.BluetoothDevice;

import e.g.b.a.k_2;

import java.util.Arrays;

/**
 * Decodes four levels from adverts whose a() is 8. Any other advert, or one with a level that
 * won't parse, goes to a(dev, advert) instead.
 */
public abstract class SensorAdvertParser implements r.a.a.a.p0.i.a_2, LevelListener {
    @Override
    public void b(final BluetoothDevice dev, final r.a.a.a.q0.a_2 advert) {
        if (advert.a() != 8) {
            this.a(dev, advert);
            return;
        }

        final int[] levels = new int[4];
        // 9999 stays for any level the data is too short to hold; 5 bytes, for example, yield two
        // levels.
        Arrays.fill(levels, 9999);

        final byte[] data = advert.k;
        // each level is two bytes whose hex digits are read as a decimal number
        for (int index = 0, pos = 0; index < levels.length && pos < data.length - 1; index++, pos += 2) {
            final byte higher = data[pos];
            final byte lower = data[pos + 1];
            final String raw = String.format("%02x%02x", higher, lower);

            k_2 levelInfo;
            try {
                // Bytes 0x12 0x34 give "1234", read as 1234. A byte like 0x1A puts a hex letter in
                // the string, and parsing fails.
                levelInfo = k_2.d(Integer.parseInt(raw, 10));
            } catch (NumberFormatException ex) {
                levelInfo = e.g.b.a.a_2.j;
            }

            if (!levelInfo.c()) {
                this.a(dev, advert);
                return;
            }

            levels[index] = (Integer) levelInfo.b();
        }

        this.onLevel(levels[0], levels[1], levels[2], levels[3]);
    }
}
