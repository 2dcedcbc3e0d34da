package app.motion;

import k.a.i0.e_2;

/**
 * Listener for the automatic activation setting. Any emitted value only triggers a cancel and
 * reschedule.
 */
public final class AutoActivateListener implements e_2 {

    public final MotionActivationScheduler motionScheduler;

    public AutoActivateListener(MotionActivationScheduler scheduler) { this.motionScheduler = scheduler; }

    @Override
    public final void accept(Object ignore) { motionScheduler.cancelAutoActivation(); }
}
