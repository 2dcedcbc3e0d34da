/*
 * Base activity that builds one Hilt ActivityComponentManager per instance on first use. Its
 * constructor registers a context listener, so injection runs once the activity's context is
 * available.
 */
package app.radar.deeplink;

import app.ui.base.ResumeAwareActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.di.core.GeneratedComponentManager;

public abstract class ComponentActivityBase extends ResumeAwareActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ComponentActivityBase() {
        addOnContextAvailableListener(new InjectionContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets reads after the first skip the lock, and
        // the second check under componentLock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
