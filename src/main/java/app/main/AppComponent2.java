package app.main;

/**
 * Names of the application component that the module factories are given.
 */
public interface AppComponent2 {

    /**
     * The application component, as the module factories hold it.
     */
    interface AppComponentGraph {
    }
}
