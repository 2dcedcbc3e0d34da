package app.tank.sensor;

/**
 * The transformer for an empty accessor list, under the name SettingsObservables uses.
 */
public final class SensorRegistryEmpty
{
    /** The same object as SensorStreamTransformer.INSTANCE. */
    public static final SensorStreamTransformer INSTANCE = SensorStreamTransformer.INSTANCE;

    private SensorRegistryEmpty()
    {
    }
}
