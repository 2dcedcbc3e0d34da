/*
 * Declares tank storage operations: listing stored tank records, looking up by identifier,
 * checking share tokens for a sensor, and refreshing or copying a tank.
 */
package app.tank.sensor;

/**
 * Tank sensor storage.
 */
public interface TankSelectorTag
{
    java.util.Collection<TankRecord> findAllSensors();

    com.google.common.base.Optional findIdentifierValue(Object identifier);

    boolean hasShareTokens(de.galtario.supersense.ng.data.DeviceTankSensor sensor);

    void refresh(Object tank);

    void copyIfUnmanaged(Object tank);
}
