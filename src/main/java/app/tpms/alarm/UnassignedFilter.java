package app.tpms.alarm;

import app.tanks.core.calibration.TireSensorInfo;
import e.g.b.a.f_2;
import e.g.b.c.z0;

public final class UnassignedFilter implements f_2 {
	public final TireSensorInfo sensorInfo;
	
	public UnassignedFilter(TireSensorInfo sensorInfo) {
		this.sensorInfo = sensorInfo;
	}
	
	@Override
	public final Object apply(Object object) {
		z0 set = (z0) object;
		TireSensorInfo sensorInfo = this.sensorInfo;
		// A true result becomes pressureAlerted through the chain in evaluateDevice.
		return !set.b(sensorInfo.pressure);
	}
}
