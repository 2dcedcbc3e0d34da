/*
 * Builds the component for one activity lazily and keeps it for later calls. generatedComponent
 * uses double-checked locking on lock with a volatile field, so concurrent first callers share one
 * successful createComponent result. createComponent first requires the activity's application to
 * be a GeneratedComponentManager. It then gets a builder from the activity retained component
 * through activityRetainedProvider, stores the activity on it, and builds the component from the
 * builder's application and retained components.
 */
package app.di.android;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import app.di.component.ActivityComponent;
import app.di.core.GeneratedComponentManager;
import app.di.retained.ActivityRetainedComponent;
import app.main.AppComponent;
import app.text.NavArgsUtil;
import app.utils.AppUtils;

import java.util.Objects;

/**
 * Manages activity components and exposes them through {@link #generatedComponent()}.
 */
public class ActivityComponentManager implements GeneratedComponentManager<Object> {

    /**
     * Entry point of the activity retained component that hands out the activity component builder.
     */
    public interface ActivityComponentEntryPoint {

        ActivityComponent activityComponent();

    }

    /**
     * Manager of the activity retained component, created per activity in the constructor;
     * createComponent asks it for the activity component builder.
     */
    public final GeneratedComponentManager<ActivityRetainedComponent> activityRetainedProvider;
    /**
     * The lazily created component.
     */
    public volatile Object component;

    /** the activity for which the component is managed. */
    public final Activity activity;

    /** the lock for synchronized access to the component. */
    public final Object lock = new Object();

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
        // The cast requires a ComponentActivity, because the retained manager reads its
        // ViewModelStore; any other Activity fails here with ClassCastException.
        this.activityRetainedProvider = new ActivityRetainedComponentManager((ComponentActivity) activity);
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public Object createComponent() {
        if (!(activity.getApplication() instanceof GeneratedComponentManager)) {
            // Only the exact base Application class gets the manifest hint; a subclass that is not
            // a manager gets the message naming its class.
            if (Application.class.equals(activity.getApplication().getClass())) {
                throw new IllegalStateException(
                        "Hilt Activity must be attached to an @HiltAndroidApp Application. "
                                + "Did you forget to specify your Application's class name in your manifest's "
                                + "<application />'s android:name attribute?");
            } else {
                throw new IllegalStateException(NavArgsUtil.createBuilder("Hilt Activity must be attached to an @AndroidEntryPoint Application. Found: ")
                        .append(activity.getApplication().getClass()).toString());
            }
        }
        // AppUtils.findComponent receives the retained manager and the entry point type, and the
        // entry point's activityComponent supplies the builder.
        ActivityComponent builder = AppUtils.findComponent(
                activityRetainedProvider,
                ActivityComponentEntryPoint.class)
                .activityComponent();
        Activity activity = this.activity;
        AppComponent.ActivityComponentBuilder componentBuilder = (AppComponent.ActivityComponentBuilder) builder;
        Objects.requireNonNull(componentBuilder);
        Objects.requireNonNull(activity);
        componentBuilder.activity = activity;
        AppUtils.checkBuilderRequirement(activity, Activity.class);
        return new AppComponent.ActivityComponentImpl(componentBuilder.appComponent,
                componentBuilder.retainedComponent, componentBuilder.activity, null);
    }
}
