package app.di.component;

/** Builder of fragment components, handed out by the activity component. */
public interface FragmentComponent {
}
