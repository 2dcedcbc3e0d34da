/*
 * Contract that PhotoViewerActivityInjectorListener casts the generated component to and calls
 * once per activity.
 */
package app.ui.photo_viewer;

import de.galtario.supersense.radar.ui.photo_viewer.PhotoViewerActivity;

public interface PhotoViewerInjector {
    void injectPhotoViewerActivity(PhotoViewerActivity photoViewerActivity);
}
