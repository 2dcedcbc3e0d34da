package app.main;

/**
 * Names of the application component that the module factories are given.
 */
public interface AppComponent2 {

    /**
     * The application component, as the module factories hold it: one fragment's place in
     * {@link AppComponent}'s graph (the application, its activity, the fragment and the screen).
     * The radar's fragments read their presenters' parts from it.
     */
    final class AppComponentGraph {
        /** This graph itself, under the name PlaceInfoFragment reads. */
        public final AppComponentGraph graph = this;
        public final AppComponent appComponent;
        public final AppComponent.ActivityComponentImpl activityComponent;
        public final AppComponent.FragmentComponentImpl fragmentComponent;
        public final AppComponent.ScreenComponentImpl screenComponent;

        public AppComponentGraph(AppComponent.FragmentComponentImpl fragmentComponent) {
            this.appComponent = fragmentComponent.appComponent;
            this.activityComponent = fragmentComponent.activityComponent;
            this.fragmentComponent = fragmentComponent;
            this.screenComponent = new AppComponent.ScreenComponentImpl(fragmentComponent);
        }
    }
}
