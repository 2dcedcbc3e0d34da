/*
 * Consumer that ignores each emitted item and uses it only as a trigger to re-apply the motion
 * service's schedule-based activation.
 */
package app.alarm.tank;

public final class RefreshConsumer implements io.reactivex.functions.Consumer<Object> {
	public final MotionService target;

	public RefreshConsumer(MotionService target) {
		super();
		this.target = target;
	}

	@Override
	public final void accept(Object object) {
		this.target.updateActivationFromSchedule();
	}
}
