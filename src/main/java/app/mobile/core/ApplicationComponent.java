package app.mobile.core;

/**
 * The application component under the name the location info screen uses: its nested components and static
 * provisions are those of {@link app.main.AppComponent}. Never instantiated.
 */
public abstract class ApplicationComponent extends app.main.AppComponent {
    private ApplicationComponent() {
        super(null, null);
    }
}
