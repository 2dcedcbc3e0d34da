package app.ui.calibrate;

// Only used as a parameter type of the CalibrateTankToSetVolumeAction constructor.
public class CalibrateTankDescriptionArgsMarker {
}
