/*
 * Posts a SimulateTask to the fluid tank device's callback executor, so the listener calls run
 * there, not on the scheduler.
 */
package app.device.monitor;

public final class ScheduleSimTask implements Runnable {
	public final FluidTankDevice sensor;

	public ScheduleSimTask(FluidTankDevice currentSensor) {
		sensor = currentSensor;
	}

	@Override
	public final void run() {
		FluidTankDevice fluidTankDevice = sensor;
		fluidTankDevice.callbackExecutor.execute(new SimulateTask(fluidTankDevice));
	}
}
