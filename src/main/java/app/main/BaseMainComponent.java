/*
 * Base of the activity-retained component, combining Hilt's retained component, activity-builder
 * and retained-lifecycle entry points in one abstract class.
 */
package app.main;

public abstract class BaseMainComponent implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent
{
}
