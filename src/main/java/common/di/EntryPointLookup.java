package common.di;

import android.content.Context;

import dagger.hilt.EntryPoints;

/**
 * Finds an entry point of the application's component (the radar link's address, for one).
 */
public final class EntryPointLookup {

    private EntryPointLookup() {
    }

    /** The application, which holds the component. */
    public static Object componentOf(Context context) {
        return context.getApplicationContext();
    }

    public static <T> T get(Object component, Class<T> entryPoint) {
        return EntryPoints.get(component, entryPoint);
    }
}
