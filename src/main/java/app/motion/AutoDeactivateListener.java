/*
 * Settings callback that ignores the changed value and has the scheduler cancel the automatic
 * deactivation alarm and then plan it again.
 */
package app.motion;

import io.reactivex.functions.Consumer;

public final class AutoDeactivateListener implements Consumer<Object> {

    public final MotionActivationScheduler motionScheduler;

    public AutoDeactivateListener(MotionActivationScheduler scheduler) { this.motionScheduler = scheduler; }

    @Override
    public final void accept(Object ignore) { motionScheduler.cancelAutoDeactivation(); }
}
