/*
 * Groups the root, the positive and negative buttons and the message text of a button-pair layout
 * for direct access.
 */
package app.radar.filter.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonPairBinding {
    public final ConstraintLayout root;

    public final Button positiveButton;

    public final TextView message;

    public final Button negativeButton;

    /**
     * The neutral ImageView is accepted but not stored, so callers cannot reach it through this
     * binding.
     */
    public ButtonPairBinding(ConstraintLayout rootView,
            Button positiveButtonView, ImageView neutralButtonView,
            TextView messageView, Button negativeButtonView) {
        this.root = rootView;
        this.positiveButton = positiveButtonView;
        this.message = messageView;
        this.negativeButton = negativeButtonView;
    }

}
