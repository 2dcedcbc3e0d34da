package app.di.context;

import android.content.Context;

/**
 * Holds the context handed to the application component.
 */
public final class ContextModule {

    /**
     * Set once; ApplicationComponentManager passes the owner's app here.
     */
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

}
