package app.core.main.tanks.model.tpms;

import app.tanks.core.calibration.TirePosition;

import com.google.common.base.Function;

/**
 * A sort key of a tyre's wheel position on the share screen: then outer wheels before inner ones.
 */
public final class TertiarySortKeyFunction implements Function<TirePosition, Integer> {
    public static final TertiarySortKeyFunction INSTANCE = new TertiarySortKeyFunction();

    @Override
    public Integer apply(TirePosition position) {
        return position.inner;
    }
}
