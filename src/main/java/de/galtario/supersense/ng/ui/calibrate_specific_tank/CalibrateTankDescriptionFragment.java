/*
 * Presents the first calibration step for one tank sensor. onCreate reads the required "sensor_id"
 * navigation argument into tankSensor and resolves the matching TankInfo from the application's
 * SensorConfigRepository. onViewCreated then uses that TankInfo for the title, loads the rationale
 * HTML into a WebView and hands start-button clicks to a CalibrateTankDescriptionClickListener
 * built with this fragment. Both fields are set in onCreate, which the fragment lifecycle runs
 * before onViewCreated.
 */
package de.galtario.supersense.ng.ui.calibrate_specific_tank;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import generated.navigation.safeargs.support.NavArgsUtil;

import app.tanks.model.TankSensorReading;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.TankInfo;
import app.tank.scheduling.RationaleCheckFragment;
import app.ui.calibrate.CalibrateTankDescriptionClickListener;
import app.ui.calibrate.CalibrateTankDescriptionFragmentArgs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

public class CalibrateTankDescriptionFragment extends RationaleCheckFragment {

    /**
     * Holds the configuration returned by obtainSensor for tankSensor; onViewCreated uses it only
     * to build the type name in the toolbar title.
     */
    public TankInfo tank;
    public DeviceTankSensor tankSensor;
    @BindView(R.id.calibrate_tank_description_text)
    public WebView iDescriptionTextView;
    @BindView(R.id.calibrate_tank_description_button_start)
    public Button iStartCalibrationButton;

    public CalibrateTankDescriptionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parse the required "sensor_id" navigation argument
        Bundle arguments = getArguments();
        HashMap<String, Object> map = new HashMap<>();
        if (!NavArgsUtil.containsArgument(CalibrateTankDescriptionFragmentArgs.class, arguments, "sensor_id")) {
            throw new IllegalArgumentException("Required argument \"sensor_id\" is missing and does not have an android:defaultValue");
        }
        // Both checks test the class itself, so their outcome is the same on every call; they
        // throw before any value is read from the bundle.
        if (!Parcelable.class.isAssignableFrom(DeviceTankSensor.class)
                && !Serializable.class.isAssignableFrom(DeviceTankSensor.class)) {
            throw new UnsupportedOperationException(NavArgsUtil.withClassName(DeviceTankSensor.class, new StringBuilder(),
                    " must implement Parcelable or Serializable or must be an Enum."));
        }
        // The cast throws ClassCastException if the bundle holds a different type under this key.
        DeviceTankSensor sensor = (DeviceTankSensor) arguments.get("sensor_id");
        if (sensor == null) {
            throw new IllegalArgumentException("Argument \"sensor_id\" is marked as non-null but was passed a null value.");
        }
        map.put("sensor_id", sensor);
        this.tankSensor = (DeviceTankSensor) map.get("sensor_id");
        // The application context must be an App whose tankSensorListeners is a
        // SensorConfigRepository; otherwise one of the casts throws ClassCastException.
        this.tank = ((SensorConfigRepository) ((App) requireContext().getApplicationContext()).tankSensorListeners).obtainSensor(this.tankSensor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calibrate_tank_description, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String description = getString(R.string.calibrate_tank_rationale_description);
        ButterKnife.bind(this, view);
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        // The format arguments are 1, 8 and the tank type name; the volume step uses the same
        // title resource with 2 and 8.
        activity.setTitle(getString(R.string.calibrate_tank_toolbar_title, 1, 8, TankSensorReading.resolveTypeName(this.tank, getResources())));
        // Zero is a fully transparent ARGB color, so the WebView lets the layout background show
        // through behind the text.
        this.iDescriptionTextView.setBackgroundColor(0);
        // With a null base URL the HTML is loaded as if from about:blank, decoded as UTF-8, and no
        // history URL is recorded.
        this.iDescriptionTextView.loadDataWithBaseURL(null, description, "text/html", com.google.common.base.Charsets.UTF_8.name(), null);
        this.iStartCalibrationButton.setOnClickListener(new CalibrateTankDescriptionClickListener(this));
    }
}
