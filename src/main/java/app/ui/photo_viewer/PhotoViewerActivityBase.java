/*
 * Gives the photo viewer activity a lazily created Hilt component and arranges its injection. The
 * constructor registers a listener that runs when the context becomes available.
 * generatedComponent builds the ActivityComponentManager once, on first use.
 */
package app.ui.photo_viewer;

import app.ui.base.ResumeAwareActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.di.core.GeneratedComponentManager;

/**
 * A subset of the PhotoViewerActivity class needed by Dagger-Hilt to inject into it.
 */
public abstract class PhotoViewerActivityBase extends ResumeAwareActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager test_ComponentManager;
    public final Object test_ComponentLock = new Object();
    /**
     * Set by the injector listener so that injection runs at most once per activity.
     */
    public boolean injected = false;

    public PhotoViewerActivityBase() {
        super();
        addOnContextAvailableListener(new PhotoViewerActivityInjectorListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets a thread that skips the lock see a fully
        // built manager. The second check inside the lock keeps another thread from creating a
        // second one.
        if (test_ComponentManager == null) {
            synchronized (test_ComponentLock) {
                if (test_ComponentManager == null) {
                    test_ComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return test_ComponentManager.generatedComponent();
    }
}
