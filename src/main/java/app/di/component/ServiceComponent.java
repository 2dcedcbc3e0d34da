package app.di.component;

/** Builder of service components, handed out by the application component. */
public interface ServiceComponent {
}
