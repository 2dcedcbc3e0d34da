/*
 * Guava function that casts its input to String and returns it unchanged; one shared INSTANCE is
 * exposed for reuse.
 */
package app.settings.base;

import com.google.common.base.Function;
import com.google.common.collect.Range;

public final class PassThroughFunction implements Function {
    public static final PassThroughFunction INSTANCE = new PassThroughFunction();

    @Override
    public final Object apply(final Object o) {
        // A non-String input fails here with ClassCastException, while null passes through as
        // null.
        final String value = (String) o;
        final Range<Integer> presetValues = SensorSettingsFragment.PRESET_VALUES;
        return value;
    }
}
