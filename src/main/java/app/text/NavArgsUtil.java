package app.text;

import android.content.Context;
import android.content.Intent;

/**
 * Helpers for the intents and arguments that screens are opened with.
 */
public final class NavArgsUtil {

    private NavArgsUtil() {
    }

    /**
     * An explicit intent for the component class, with the given action.
     */
    public static Intent createIntent(Context context, Class<?> component, String action) {
        return new Intent(context, component).setAction(action);
    }
}
