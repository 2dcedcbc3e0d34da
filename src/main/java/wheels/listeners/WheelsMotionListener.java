/*
 * Applies a wheel row's start or end layout as a MotionLayout transition nears either end.
 */
package wheels.listeners;

import androidx.constraintlayout.motion.widget.MotionLayout;

import androidx.constraintlayout.motion.widget.TransitionAdapter;

import de.galtario.supersense.ng.ui.wheels.WheelsAdapter;

public class WheelsMotionListener extends TransitionAdapter {

    public final WheelsAdapter.BaseWheelViewHolder callback;

    public WheelsMotionListener(WheelsAdapter.BaseWheelViewHolder wheelViewHolder) {
        callback = wheelViewHolder;
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
        // Applies the end or start layout once the transition is close to either
        int id;
        // Between 0.2 and 0.8 nothing happens; for example, 0.85 applies endId and 0.1 applies
        // startId. The call repeats on every progress change inside those bands.
        if (progress >= 0.8f) {
            id = endId;
        } else if (progress <= 0.2f) {
            id = startId;
        } else {
            return;
        }
        callback.applyLayout(id);
    }
}
