package app.core.main.tanks.model.tpms;

import app.tanks.core.calibration.TirePosition;

import com.google.common.base.Function;

/**
 * A sort key of a tyre's wheel position on the share screen: then by the side (the ordering reverses it, so left comes first).
 */
public final class SecondarySortKeyFunction implements Function<TirePosition, Integer> {
    public static final SecondarySortKeyFunction INSTANCE = new SecondarySortKeyFunction();

    @Override
    public Integer apply(TirePosition position) {
        return position.column;
    }
}
