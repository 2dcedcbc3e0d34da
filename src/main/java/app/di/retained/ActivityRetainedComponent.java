package app.di.retained;

/** The component that lives as long as an activity, across configuration changes. */
public interface ActivityRetainedComponent {
}
