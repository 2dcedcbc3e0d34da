package app.fluidtank.sync;

import de.galtario.supersense.App;

/**
 * The app, started with a WorkManager of its own. Robolectric starts a new application for each
 * test in one process, and WorkManager keeps its instance process-wide: without this, the work that
 * the app enqueues would run with an earlier test's application and its services.
 */
public class FreshWorkManagerApp extends App {

    @Override
    public void onCreate() {
        try {
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                java.lang.reflect.Field instance = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
