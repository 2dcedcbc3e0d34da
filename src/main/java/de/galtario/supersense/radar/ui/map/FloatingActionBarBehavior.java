/*
 * Decides, on each layout pass and whenever a bottom-sheet view changes, whether the anchored bar
 * should be hidden or shown. It fades alpha when the bar is laid out and sets visibility and alpha
 * directly when it is not. Both coordinator callbacks go through updateFabVisibility, which acts
 * only when the bar is anchored to the sheet in question. A non-null tag under
 * fab_behavior_animation_tag counts as a running animation, and while it is set no new fade
 * starts.
 */
package de.galtario.supersense.radar.ui.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.galtario.digicamper.R;

import app.map.ui.ClearFabTagRunnable;
import app.map.ui.FabAnimationEndRunnable;
import app.map.ui.MarkFabRunnable;
import app.map.ui.ResetFabRunnable;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link CoordinatorLayout.Behavior} that fades the floating action bar out while the top of
 * the {@link BottomSheetBehavior} view it is anchored to lies above the bar's middle, and fades
 * it back in otherwise.
 */
public final class FloatingActionBarBehavior extends CoordinatorLayout.Behavior<ViewGroup> {

    public final boolean isViewLaidOut(View view) {
        // In edit mode, or before the first layout, no animation runs and the state is set
        // directly.
        return view.isLaidOut() && !view.isInEditMode();
    }

    public static boolean isBottomSheetChild(View dependency) {
        final ViewGroup.LayoutParams layoutParams = dependency.getLayoutParams();

        // Only views whose coordinator layout params carry a BottomSheetBehavior count; any other
        // params give false.
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            return ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior() instanceof BottomSheetBehavior;
        }

        return false;
    }

    public final boolean updateFabVisibility(View dependency, ViewGroup child) {
        // Returns false for sheets the bar is not anchored to, so onLayoutChild can keep looking.
        if (((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getAnchorId() != dependency.getId()) {
            return false;
        }

        boolean isAnimationActive = child.getTag(R.id.fab_behavior_animation_tag) != null;
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

        // The threshold is half the bar's height plus its top margin. With a height of 120 and a
        // top margin of 16 it is 76, so a sheet top at 50 hides the bar and one at 80 shows it.
        if (dependency.getTop() < (child.getHeight() / 2) + params.topMargin) {
            // Only a visible bar starts to fade out, so repeated calls while it is hidden or
            // mid-fade do nothing.
            if (child.getVisibility() == View.VISIBLE && !isAnimationActive) {
                if (isViewLaidOut(child)) {
                    child.animate()
                            .withStartAction(new ResetFabRunnable(child))
                            .alpha(0f)
                            .withEndAction(new FabAnimationEndRunnable(child));
                } else {
                    child.setVisibility(View.INVISIBLE);
                    child.setAlpha(0f);
                }
            }
        } else {
            // Likewise only an invisible bar fades in; a GONE bar is left as it is.
            if (child.getVisibility() == View.INVISIBLE && !isAnimationActive) {
                if (isViewLaidOut(child)) {
                    child.animate()
                            .withStartAction(new MarkFabRunnable(child))
                            .alpha(1f)
                            .withEndAction(new ClearFabTagRunnable(child));
                } else {
                    child.setVisibility(View.VISIBLE);
                    child.setAlpha(1f);
                }
            }
        }

        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ViewGroup child, View dependency) {
        if (isBottomSheetChild(dependency)) {
            updateFabVisibility(dependency, child);
        }

        // Returning false tells the coordinator that this behavior did not change the child's size
        // or position.
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, ViewGroup child, int layoutDirection) {
        final List<View> dependencies = parent.getDependencies(child);
        final int dependencyCount = dependencies.size();

        // Stops at the first bottom sheet the bar is anchored to.
        for (int index = 0; index < dependencyCount; ++index) {
            final View dependency = dependencies.get(index);

            if (isBottomSheetChild(dependency) && updateFabVisibility(dependency, child)) {
                break;
            }
        }

        // The coordinator still lays the bar out itself, and returning true tells it that layout
        // is handled.
        parent.onLayoutChild(child, layoutDirection);

        return true;
    }

    public FloatingActionBarBehavior() {}

    /**
     * Constructor used when the behavior is named in layout XML.
     */
    public FloatingActionBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams layoutParams) {
        // Makes the bar dodge bottom inset edges unless its layout params already set dodge edges.
        if (layoutParams.dodgeInsetEdges == 0) {
            layoutParams.dodgeInsetEdges = Gravity.BOTTOM;
        }
    }
}
