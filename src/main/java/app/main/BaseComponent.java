/*
 * Abstract base of the activity component (ActivityComponentImpl in AppComponent), joining the
 * fragment-builder entry point with the settings, radar and photo viewer injectors.
 */
package app.main;

import app.radar.deeplink.RadarActivityInjector;
import app.ui.listeners.SettingsInjector;
import app.ui.photo_viewer.PhotoViewerInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseComponent implements
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        SettingsInjector,
        RadarActivityInjector,
        PhotoViewerInjector
{
}
