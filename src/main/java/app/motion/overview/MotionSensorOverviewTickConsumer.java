/*
 * Adapts the overview presenter to an RxJava Consumer so each interval emission runs
 * publishViewState; the emitted tick count is cast to Long and then ignored.
 */
package app.motion.overview;

import io.reactivex.functions.Consumer;

// Refreshes the overview on each interval tick
public final class MotionSensorOverviewTickConsumer implements Consumer<Object> {

    /**
     * Held for as long as the subscription lives, until detachView disposes it.
     */
    public final MotionSensorOverviewPresenterImpl presenter;

    public MotionSensorOverviewTickConsumer(MotionSensorOverviewPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        MotionSensorOverviewPresenterImpl motionSensorOverviewPresenterImpl = this.presenter;
        Long tick = (Long) obj;
        motionSensorOverviewPresenterImpl.publishViewState();
    }
}
