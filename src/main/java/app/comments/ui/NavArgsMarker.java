package app.comments.ui;

// Extra constructor parameter type of the navigation directions.
public class NavArgsMarker {
}
