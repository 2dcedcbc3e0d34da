/*
 * Moves the photo viewer's pager to the start position taken from the activity arguments when run.
 */
package app.ui.photo_viewer;

import androidx.viewpager2.widget.ViewPager2;

import de.galtario.supersense.radar.ui.photo_viewer.PhotoViewerActivity;

public final class SetCurrentItemRunnable implements Runnable {
    public final PhotoViewerActivity activity;

    public final PhotoViewerActivityArgs args;

    public SetCurrentItemRunnable(PhotoViewerActivity activity, PhotoViewerActivityArgs args) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public final void run() {
        ViewPager2 viewPager = this.activity.binding.viewPager;
        int startPosition = this.args.getStartPosition();
        // ViewPager2 refuses item changes during a fake drag, so this fails early with the same
        // message.
        if (viewPager.isFakeDragging()) {
            throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
        }
        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(startPosition, false);
    }
}
