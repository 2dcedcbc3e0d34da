package app.main;

import app.radar.deeplink.RadarActivityInjector;
import app.ui.listeners.SettingsInjector;
import app.ui.photo_viewer.PhotoViewerInjector;

import app.di.android.f_2;

/**
 * This is abstract and has no members; it only unites the interfaces listed.
 */
public abstract class BaseComponent implements
        f_2.a_2,
        f.b.b.a_2,
        SettingsInjector,
        RadarActivityInjector,
        PhotoViewerInjector
{
}
