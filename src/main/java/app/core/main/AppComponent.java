package app.core.main;

/**
 * The application component under the name the comments screen uses: its nested components and static
 * provisions are those of {@link app.main.AppComponent}. Never instantiated.
 */
public abstract class AppComponent extends app.main.AppComponent {
    private AppComponent() {
        super(null, null);
    }
}
