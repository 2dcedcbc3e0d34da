/*
 * Settings callback that ignores the changed value and has the scheduler cancel the automatic
 * activation alarm and then plan it again.
 */
package app.motion;

import io.reactivex.functions.Consumer;

public final class AutoActivateListener implements Consumer<Object> {

    public final MotionActivationScheduler motionScheduler;

    public AutoActivateListener(MotionActivationScheduler scheduler) { this.motionScheduler = scheduler; }

    @Override
    public final void accept(Object ignore) { motionScheduler.cancelAutoActivation(); }
}
