/*
 * Decodes the 16-byte payload under manufacturer id 256 into temperature, pressure and voltage,
 * passing each to the inherited notify methods. isValidData checks the id and the length, and
 * handleData reads little-endian fields at fixed offsets.
 */
package app.ble.discovery;

import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.Temperature;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TirePressureDataParser extends TpmsSession {
    @Override
    public boolean isValidData(final ScanRecord scan) {
        if (scan.getManufacturerSpecificData() == null) {
            return false;
        }

        final byte[] payload = scan.getManufacturerSpecificData(256);
        return payload != null && payload.length == 16;
    }

    @Override
    public void handleData(final ScanRecord scan) {
        final byte[] payload = scan.getManufacturerSpecificData(256);
        if (payload == null) {
            return;
        }


        // Bytes 10 to 13 are a signed little-endian int in hundredths of a degree Celsius; for
        // example, 2150 becomes 21.5.
        ByteBuffer temp = ByteBuffer.wrap(payload);
        ((Buffer) temp.order(ByteOrder.LITTLE_ENDIAN)).position(10).limit(14);
        this.notifyTemperature(Temperature.fromCelsius(temp.getInt() / 100.0D));


        ByteBuffer buffer = ByteBuffer.wrap(payload);
        ((Buffer) buffer.order(ByteOrder.LITTLE_ENDIAN)).position(6).limit(10);
        // Bytes 6 to 9 are divided by 1000; for example, 250000 becomes 250.0.
        final int pressure_u32a = buffer.getInt();
        final double pressure = pressure_u32a / 1000.0D;
        final Pressure newPressure = new Pressure(pressure);
        this.notifyPressure(newPressure);


        buffer = ByteBuffer.wrap(payload);
        ((Buffer) buffer.order(ByteOrder.LITTLE_ENDIAN)).position(14).limit(15);
        // Byte 14 is read signed, so raw values above 127 are negative and fall to the
        // Integer.MIN_VALUE branch.
        final int u32b = buffer.get();

        final int voltage;
        float d;
        // Three linear ranges map the byte to a voltage. For example, 0 gives d = 1136 / 2 / 1023
        // × 3.6 ≈ 1.9988, which rounds to 1999.
        if (u32b >= 0 && u32b <= 4) {
            d = ((float) u32b - 0.0F) * 65536.0F / 4.0F * 224.0F / 65536.0F;
            d = (d + 1136.0F) / 2.0F / 1023.0F * 3.6F;
            voltage = Math.round(d * 1000.0F);
        } else if (u32b >= 5 && u32b <= 28) {
            d = ((float) u32b - 4.0F) * 65536.0F / 24.0F * 224.0F / 65536.0F;
            d = (d + 1360.0F) / 2.0F / 1023.0F * 3.6F;
            voltage = Math.round(d * 1000.0F);
        } else if (u32b >= 29) {
            d = ((float) u32b - 28.0F) * 65536.0F / 72.0F * 121.0F / 65536.0F;
            d = (d + 1584.0F) / 2.0F / 1023.0F * 3.6F;
            voltage = Math.round(d * 1000.0F);
        } else {
            voltage = Integer.MIN_VALUE;
        }

        this.notifyVoltage(voltage);
    }

    public TirePressureDataParser(final TankRecord device, final android.os.Handler handler, final ConnectableScanner scanner) {
        super(device, handler, scanner);
    }
}
