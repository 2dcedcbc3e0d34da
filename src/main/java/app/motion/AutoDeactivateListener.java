package app.motion;

import k.a.i0.e_2;

/**
 * Listener for the automatic deactivation setting. Any emitted value only triggers a cancel and
 * reschedule.
 */
public final class AutoDeactivateListener implements e_2 {

    public final MotionActivationScheduler motionScheduler;

    public AutoDeactivateListener(MotionActivationScheduler scheduler) { this.motionScheduler = scheduler; }

    @Override
    public final void accept(Object ignore) { motionScheduler.cancelAutoDeactivation(); }
}
