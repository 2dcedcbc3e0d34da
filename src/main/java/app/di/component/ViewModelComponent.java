package app.di.component;

/** Builder of activity retained components, handed out by the application component. */
public interface ViewModelComponent {
}
