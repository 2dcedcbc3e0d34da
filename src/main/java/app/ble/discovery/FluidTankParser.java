/*
 * Decodes 11-byte service-data payloads from scan records into temperature, pressure and voltage
 * readings. isValidData accepts a record when either service carries exactly 11 bytes. handleData
 * prefers parcel data, falls back to the second service, and passes the bytes to parseData.
 * parseData reads fixed little-endian offsets and forwards each value through the notify methods
 * inherited from TpmsSession.
 */
package app.ble.discovery;

import android.os.Handler;

import app.tank.sensor.TankRecord;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.Temperature;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FluidTankParser extends TpmsSession {
    public FluidTankParser(TankRecord caliber, Handler handler, ConnectableScanner scanner) {
        super(caliber, handler, scanner);
    }

    /**
     * Needs at least 11 bytes: limit(11) throws IllegalArgumentException on a shorter array. Each
     * field wraps the array afresh, so the three reads do not depend on each other's position.
     */
    public final void parseData(byte[] data) {
        final ByteBuffer buffer = ByteBuffer.wrap(data);
        ((Buffer) buffer.order(ByteOrder.LITTLE_ENDIAN)).position(10).limit(11);
        // get() returns a signed byte, so the raw range -128..127 maps to -178..77 °C. For
        // example, a raw 75 gives 25 °C, and a raw -1 (0xFF) gives -51 °C.
        final Temperature temperature = Temperature.fromCelsius(buffer.get() - 50.0);
        if (!com.google.common.base.Objects.equal(temperature, Temperature.fromCelsius(205.0)) && !com.google.common.base.Objects.equal(temperature, Temperature.fromCelsius(-51.0))) { // Check for invalid values
            notifyTemperature(temperature);
        }

        final ByteBuffer pressureBuffer = ByteBuffer.wrap(data);
        ((Buffer) pressureBuffer.order(ByteOrder.LITTLE_ENDIAN)).position(6).limit(8);
        final double pressureValue = pressureBuffer.getShort();
        // The Pressure object is built before the sign check, but it is only sent when the raw
        // value is zero or more.
        final Pressure pressure = new Pressure(pressureValue);
        if (pressureValue >= 0) { // Check for error values
            notifyPressure(pressure);
        }

        final ByteBuffer voltageBuffer = ByteBuffer.wrap(data);
        ((Buffer) voltageBuffer.order(ByteOrder.LITTLE_ENDIAN)).position(8).limit(10);
        notifyVoltage((int)voltageBuffer.getShort());
    }

    @Override
    public boolean isValidData(no.nordicsemi.android.support.v18.scanner.ScanRecord device) {
        // Parcel data is checked first, and the second service only when parcel data does not have
        // exactly 11 bytes.
        final byte[] parcelData = device.getServiceData(MotionUuids.parcelServiceUuid);
        if (parcelData != null && parcelData.length == 11) {
            return true;
        }

        final byte[] secondData = device.getServiceData(MotionUuids.secondServiceUuid);
        return secondData != null && secondData.length == 11;
    }

    @Override
    public void handleData(no.nordicsemi.android.support.v18.scanner.ScanRecord device) {
        final byte[] parcelData = device.getServiceData(MotionUuids.parcelServiceUuid);
        // Parcel data wins. The second service is read only when parcel data is absent or not 11 bytes.
        if (parcelData != null && parcelData.length == 11) {
            parseData(parcelData);
        } else {
            final byte[] secondData = device.getServiceData(MotionUuids.secondServiceUuid);
            // The second service's bytes go to parseData with only a null check, so the 11-byte
            // minimum must already hold.
            if (secondData != null) {
                parseData(secondData);
            }
        }
    }
}
