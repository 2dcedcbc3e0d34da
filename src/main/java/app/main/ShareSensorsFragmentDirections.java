package app.main;

/** Marker type accepted by the action constructors. */
public class ShareSensorsFragmentDirections {
}
