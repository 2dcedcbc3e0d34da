package app.main;

import app.location.nearby.OptionsObservableSupplier;

/**
 * The activity component's static provisions under the top-level name the place info screen
 * uses; each is the same as in {@link AppComponent.ActivityComponentImpl}.
 */
public final class ActivityComponentImpl {

    private ActivityComponentImpl() {
    }

    /** Same as AppComponent.ActivityComponentImpl.resourceProvider. */
    public static OptionsObservableSupplier resourceProvider(AppComponent.ActivityComponentImpl component) {
        return AppComponent.ActivityComponentImpl.resourceProvider(component);
    }
}
