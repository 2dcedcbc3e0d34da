/*
 * Delays applying a wheel row's motion transition state until its MotionLayout is attached to a
 * window, then removes the attach listener stored in the layout's tag. The three ints from the
 * constructor go to adapter.applyTransitionState unchanged, in open, close, peek order.
 */
package wheels.listeners;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.ui.wheels.WheelsAdapter;

import app.utils.e_2;

public class WheelsAttachListener implements View.OnAttachStateChangeListener {

    /**
     * Comes from the constructor's normalIndex; closeValue and peekValue come from closeIndex and
     * peekIndex.
     */
    public final int openValue;
    public final int closeValue;
    public final int peekValue;
    public final MotionLayout layout;
    public final WheelsAdapter.BaseWheelViewHolder callback;
    public final WheelsAdapter adapter;


    public WheelsAttachListener(WheelsAdapter adapter, WheelsAdapter.BaseWheelViewHolder wheelViewHolder, MotionLayout layout, int normalIndex, int closeIndex, int peekIndex) {
        this.adapter = adapter;
        callback = wheelViewHolder;
        this.layout = layout;
        openValue = normalIndex;
        closeValue = closeIndex;
        peekValue = peekIndex;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        adapter.applyTransitionState(callback, layout, openValue, closeValue, peekValue);
        // Drop the one-shot listener kept in the layout's tag
        View.OnAttachStateChangeListener listener = e_2.u(layout.getTag(R.id.tag_motion_layout_attached_listener),
                View.OnAttachStateChangeListener.class);
        // If the tag holds no listener, nothing is removed. If it holds this object, later
        // attaches no longer reapply the state.
        if (listener != null) {
            layout.removeOnAttachStateChangeListener(listener);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
