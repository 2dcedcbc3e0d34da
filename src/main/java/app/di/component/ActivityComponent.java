package app.di.component;

/** Builder of activity components, handed out by the activity retained component. */
public interface ActivityComponent {
}
