package app.ui.calibrate;

// Only used as a parameter type of the FillTankAction constructor.
public class CalibrateTankVolumeArgsMarker {
}
