/*
 * Guava Predicate that keeps sensor keys whose device identifier equals the stored string.
 */
package app.tanks.core.sensor;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;

public final class SensorNameFilter implements Predicate {
    public final String deviceName;

    /**
     * Compares deviceIdentifier, not deviceName; a null key gives false.
     */
    @Override
    public final boolean apply(Object obj) {
        String aString = this.deviceName;
        SensorKey aKey = (SensorKey) obj;
        return aKey != null && Objects.equal(aKey.deviceIdentifier, aString);
    }

    public SensorNameFilter(String str) {
        this.deviceName = str;
    }
}
