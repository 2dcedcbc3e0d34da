package app.map.ui;

/**
 * Extra parameter type of the generated directions constructors.
 */
public class SafeArgsConstructorMarker {
}
