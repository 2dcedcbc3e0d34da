package app.settings.base;

import e.g.b.a.f_2;
import e.g.b.c.z0;

/**
 * Returns the input cast to String, unchanged; null passes through and any non-String input throws
 * ClassCastException.
 */
public final class PassThroughFunction implements f_2 {
    public static final PassThroughFunction INSTANCE = new PassThroughFunction();

    @Override
    public final Object apply(final Object o) {
        final String value = (String) o;
        final z0<Integer> presetValues = SensorSettingsFragment.PRESET_VALUES;
        return value;
    }
}
