/*
 * Injects the photo viewer activity once its context is available, through the component that
 * PhotoViewerActivityBase.generatedComponent returns.
 */
package app.ui.photo_viewer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.galtario.supersense.radar.ui.photo_viewer.PhotoViewerActivity;

public class PhotoViewerActivityInjectorListener implements OnContextAvailableListener {
    public final PhotoViewerActivityBase activity;

    public PhotoViewerActivityInjectorListener(PhotoViewerActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated context callback, or one after an
            // injection that threw, does not inject again. The casts throw ClassCastException if
            // the activity or component has another type.
            activity.injected = true;
            ((PhotoViewerInjector) activity.generatedComponent()).injectPhotoViewerActivity((PhotoViewerActivity) activity);
        }
    }
}
