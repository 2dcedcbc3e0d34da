package app.comments.ui;

// Extra constructor parameter type of the report directions (never used, callers pass null).
public class DirectionsAccessMarker {
}
