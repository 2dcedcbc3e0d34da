/*
 * Base for the settings activity that creates its Hilt activity component manager lazily and, from
 * either constructor, registers a callback that injects the activity once its context is
 * available.
 */
package app.ui.listeners;

public abstract class SettingsBaseActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
    public final Object lock;
    public boolean injected = false;

    public SettingsBaseActivity() {
        this.lock = new Object();
        addOnContextAvailableListener(new SettingsInjectionCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock once set, and
        // the second check stops two threads from each creating a manager.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    public SettingsBaseActivity(int contentLayoutId) {
        super(contentLayoutId);
        this.lock = new Object();
        addOnContextAvailableListener(new SettingsInjectionCallback(this));

    }
}
