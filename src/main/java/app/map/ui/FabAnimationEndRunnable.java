/*
 * Clears the tag stored on the container under fab_behavior_animation_tag. It then makes the
 * container INVISIBLE, which hides it but keeps its space in the layout.
 */
package app.map.ui;

import android.view.View;
import android.view.ViewGroup;

import de.galtario.digicamper.R;

public final class FabAnimationEndRunnable implements Runnable {
    public final ViewGroup container;

    public final void run() {
        ViewGroup container = this.container;
        container.setTag(R.id.fab_behavior_animation_tag, (Object) null);
        container.setVisibility(View.INVISIBLE);
    }

    public FabAnimationEndRunnable(ViewGroup container) {
        this.container = container;
    }
}
