package app.core.main;

/**
 * The application component under the name the place details screen uses: its nested components and static
 * provisions are those of {@link app.main.AppComponent}. Never instantiated.
 */
public abstract class DaggerAppComponent extends app.main.AppComponent {
    private DaggerAppComponent() {
        super(null, null);
    }
}
