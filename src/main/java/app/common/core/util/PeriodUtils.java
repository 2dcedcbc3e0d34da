package app.common.core.util;

import app.utils.AppUtils;

import org.joda.time.Period;

/**
 * Period helpers under the names the fill level screen calls.
 */
public final class PeriodUtils {

    private PeriodUtils() {
    }

    /** Same as AppUtils.minPeriod: the shorter of period and max. */
    public static Period limit(Period period, Period max) {
        return AppUtils.minPeriod(period, max);
    }
}
