package app.ble.discovery;

/**
 * The fluid tank's parser of level and temperature notifications: four levels of two bytes each,
 * as SensorAdvertParser reads them.
 */
public abstract class LevelDataCallback extends SensorAdvertParser {
}
