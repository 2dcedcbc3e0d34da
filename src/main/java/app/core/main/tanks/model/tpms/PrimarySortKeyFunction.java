package app.core.main.tanks.model.tpms;

import app.tanks.core.calibration.TirePosition;

import com.google.common.base.Function;

/**
 * A sort key of a tyre's wheel position on the share screen: wheels of the front axle first (the
 * row: front (1) before side (0) before rear (-1)).
 */
public final class PrimarySortKeyFunction implements Function<TirePosition, Integer> {
    public static final PrimarySortKeyFunction INSTANCE = new PrimarySortKeyFunction();

    @Override
    public Integer apply(TirePosition position) {
        return -position.row;
    }
}
