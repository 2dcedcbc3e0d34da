package app.format;

import android.content.res.Resources;

import app.tank.sensor.TankInfo;
import app.tanks.model.TankSensorReading;

/**
 * Display names of tanks, under the names the refill notifications call.
 */
public final class TankNames {

    private TankNames() {
    }

    /** Same as TankSensorReading.resolveTypeName: the tank's name, or its localized type name. */
    public static String displayName(TankInfo tankInfo, Resources res) {
        return TankSensorReading.resolveTypeName(tankInfo, res);
    }
}
