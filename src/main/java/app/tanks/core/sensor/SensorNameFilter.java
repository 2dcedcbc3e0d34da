package app.tanks.core.sensor;

import e.g.a.c.a_2;
import e.g.b.a.m_2;

/**
 * Null keys never match. The stored string is compared with the key's deviceIdentifier, not its
 * deviceName.
 */
public final class SensorNameFilter implements m_2 {
    public final String deviceName;

    @Override
    public final boolean apply(Object obj) {
        String aString = this.deviceName;
        SensorKey aKey = (SensorKey) obj;
        return aKey != null && a_2.G(aKey.deviceIdentifier, aString);
    }

    public SensorNameFilter(String str) {
        this.deviceName = str;
    }
}
