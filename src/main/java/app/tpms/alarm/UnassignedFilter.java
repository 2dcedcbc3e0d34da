/*
 * Last step of the pressure chain: it yields true, meaning a pressure alarm, when the reading lies
 * outside the allowed Range. Whether a boundary value counts as inside depends on the Range's own
 * bound types.
 */
package app.tpms.alarm;

import app.tanks.core.calibration.TireSensorInfo;
import com.google.common.base.Function;
import com.google.common.collect.Range;

public final class UnassignedFilter implements Function {
	public final TireSensorInfo sensorInfo;
	
	public UnassignedFilter(TireSensorInfo sensorInfo) {
		this.sensorInfo = sensorInfo;
	}
	
	@Override
	public final Object apply(Object object) {
		Range set = (Range) object;
		TireSensorInfo sensorInfo = this.sensorInfo;
		return !set.contains(sensorInfo.pressure);
	}
}
