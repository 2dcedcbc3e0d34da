/*
 * Hosts the tank calibration wizard for one sensor. createIntent packs the sensor under the
 * "sensor_id" extra, and onCreate and onNewIntent read it back in navigateToStep, which inflates
 * the wizard navigation graph and picks its first screen. The choice depends on the shared
 * calibration source taken from the App object: a sensor that is already calibrating opens at the
 * fill step, and any other sensor opens at the description step. The sensor travels on to that
 * first screen as navigation arguments, with an extra try_quit flag on the fill path. The activity
 * result starts as DEFAULT_RESULT and stays so unless a screen sets another before finishing.
 */
package de.galtario.supersense.ng.ui.calibrate_specific_tank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.tank.calibration.CalibrationSource;
import app.core.main.sensors.ui.base.BaseActivity;
import app.ui.calibrate.CalibrateWizardActivityArgs;

import java.io.Serializable;
import java.util.HashMap;

public class CalibrateWizardActivity extends BaseActivity {

    /**
     * Result code set in onCreate, so leaving the wizard before a screen sets another result
     * reports 0, which Android reads as RESULT_CANCELED.
     */
    public static final int DEFAULT_RESULT = 0;

    /**
     * Taken from the App object in onCreate; navigateToStep casts it to CalibrationManager, so it
     * must be set before that call.
     */
    public CalibrationSource calibrationRepository;
    /**
     * Sensor read from the intent extras by navigateToStep; null until then and replaced on each
     * new intent.
     */
    public DeviceTankSensor sensor;

    /**
     * Builds the only extras navigateToStep accepts: a null sensor is rejected at once, and the
     * sensor is stored as a Parcelable, or as a Serializable when its class is not Parcelable; a
     * class that is neither throws UnsupportedOperationException.
     */
    public static Intent createIntent(Context context, DeviceTankSensor sensor) {
        Intent intent = new Intent(context, CalibrateWizardActivity.class);
        HashMap<String, Object> arguments = new HashMap<>();
        if (sensor == null) {
            throw new IllegalArgumentException("Argument \"sensor_id\" is marked as non-null but was passed a null value.");
        }
        arguments.put("sensor_id", sensor);
        HashMap<String, Object> argumentsCopy = new HashMap<>();
        argumentsCopy.putAll(arguments);
        Bundle bundle = new Bundle();
        if (argumentsCopy.containsKey("sensor_id")) {
            DeviceTankSensor sensorArgument = (DeviceTankSensor) argumentsCopy.get("sensor_id");
            if (!Parcelable.class.isAssignableFrom(DeviceTankSensor.class) && sensorArgument != null) {
                if (!Serializable.class.isAssignableFrom(DeviceTankSensor.class)) {
                    throw new UnsupportedOperationException(DeviceTankSensor.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("sensor_id", Serializable.class.cast(sensorArgument));
            } else {
                bundle.putParcelable("sensor_id", Parcelable.class.cast(sensorArgument));
            }
        }
        // replaceExtras drops any extras already on the intent, so the sensor is the only one.
        intent.replaceExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar lookup and before navigateToStep, which finds
        // the nav host fragment in it.
        setContentView(R.layout.activity_calibrate_wizard);
        setSupportActionBar(findViewById(R.id.toolbar));
        setResult(DEFAULT_RESULT);

        ActionBar actionBar = getSupportActionBar();
        // The up arrow is shown only when an action bar exists; onOptionsItemSelected handles its
        // clicks.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        App app = (App) getApplicationContext();
        // Must come before navigateToStep, which asks this source whether the sensor is already
        // calibrating.
        calibrationRepository = app.calibrationSource;

        navigateToStep();
    }

    /**
     * Reads the sensor from the current intent and sets a fresh graph, so each call, including the
     * one from onNewIntent, restarts the wizard at the step that fits the calibration state at
     * that moment. Throws IllegalArgumentException when the sensor extra is missing or null.
     */
    public final void navigateToStep() {
        Bundle extras = getIntent().getExtras();
        HashMap<String, Object> arguments = new HashMap<>();
        // The sensor sits in the extras in parceled form; the app's class loader lets the Bundle
        // find the sensor's class when it unparcels it.
        extras.setClassLoader(CalibrateWizardActivityArgs.class.getClassLoader());
        if (!extras.containsKey("sensor_id")) {
            throw new IllegalArgumentException("Required argument \"sensor_id\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(DeviceTankSensor.class)
                && !Serializable.class.isAssignableFrom(DeviceTankSensor.class)) {
            throw new UnsupportedOperationException(DeviceTankSensor.class.getName()
                    + " must implement Parcelable or Serializable or must be an Enum.");
        }
        DeviceTankSensor sensorArgument = (DeviceTankSensor) extras.get("sensor_id");
        if (sensorArgument == null) {
            throw new IllegalArgumentException("Argument \"sensor_id\" is marked as non-null but was passed a null value.");
        }
        arguments.put("sensor_id", sensorArgument);
        sensor = (DeviceTankSensor) arguments.get("sensor_id");

        // A new graph is inflated on each call so its start destination can be set before
        // setGraph.
        NavGraph graph = getNavController().getNavInflater()
                .inflate(R.xml.calibrate_wizard_navigation);

        // a running calibration continues at the fill step, otherwise the wizard starts with the description
        if (((app.tank.calibration.CalibrationManager) calibrationRepository).isCalibrating(sensor)) {
            graph.setStartDestination(R.id.nav_tank_calibration_fill);

            NavController controller = getNavController();
            DeviceTankSensor fillSensor = sensor;
            HashMap<String, Object> fillArguments = new HashMap<>();
            if (fillSensor == null) {
                throw new IllegalArgumentException("Argument \"sensor_id\" is marked as non-null but was passed a null value.");
            }
            fillArguments.put("sensor_id", fillSensor);
            // try_quit is true only when the intent action equals the abort action string; the
            // fill step then asks to abort right away on its first creation.
            fillArguments.put("try_quit",
                    "de.galtario.digicamper.tank.calibrate.action.ACTION_ABORT".equals(getIntent().getAction()));
            HashMap<String, Object> fillArgumentsCopy = new HashMap<>();
            fillArgumentsCopy.putAll(fillArguments);
            Bundle bundle = new Bundle();
            if (fillArgumentsCopy.containsKey("sensor_id")) {
                DeviceTankSensor bundledSensor = (DeviceTankSensor) fillArgumentsCopy.get("sensor_id");
                if (!Parcelable.class.isAssignableFrom(DeviceTankSensor.class) && bundledSensor != null) {
                    if (!Serializable.class.isAssignableFrom(DeviceTankSensor.class)) {
                        throw new UnsupportedOperationException(DeviceTankSensor.class.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    bundle.putSerializable("sensor_id", Serializable.class.cast(bundledSensor));
                } else {
                    bundle.putParcelable("sensor_id", Parcelable.class.cast(bundledSensor));
                }
            }
            bundle.putBoolean("try_quit",
                    fillArgumentsCopy.containsKey("try_quit") ? ((Boolean) fillArgumentsCopy.get("try_quit")).booleanValue() : false);

            // Passing the bundle to setGraph hands it to the start destination as its arguments
            // and replaces the graph and back stack of any earlier call.
            controller.setGraph(graph, bundle);
        } else {
            // The description path passes only the sensor, so an abort action on the intent has no
            // effect here.
            graph.setStartDestination(R.id.nav_tank_calibration_description);

            NavController controller = getNavController();
            DeviceTankSensor descriptionSensor = sensor;
            HashMap<String, Object> descriptionArguments = new HashMap<>();
            if (descriptionSensor == null) {
                throw new IllegalArgumentException("Argument \"sensor_id\" is marked as non-null but was passed a null value.");
            }
            descriptionArguments.put("sensor_id", descriptionSensor);
            HashMap<String, Object> descriptionArgumentsCopy = new HashMap<>();
            descriptionArgumentsCopy.putAll(descriptionArguments);
            Bundle bundle = new Bundle();
            if (descriptionArgumentsCopy.containsKey("sensor_id")) {
                DeviceTankSensor bundledSensor = (DeviceTankSensor) descriptionArgumentsCopy.get("sensor_id");
                if (!Parcelable.class.isAssignableFrom(DeviceTankSensor.class) && bundledSensor != null) {
                    if (!Serializable.class.isAssignableFrom(DeviceTankSensor.class)) {
                        throw new UnsupportedOperationException(DeviceTankSensor.class.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    bundle.putSerializable("sensor_id", Serializable.class.cast(bundledSensor));
                } else {
                    bundle.putParcelable("sensor_id", Parcelable.class.cast(bundledSensor));
                }
            }

            controller.setGraph(graph, bundle);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because navigateToStep reads the extras and action from
        // getIntent().
        setIntent(intent);
        navigateToStep();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow is routed through onBackPressed, so it takes the same path as the back
            // key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Looked up afresh on each call; works only after setContentView has added the nav host
     * fragment.
     */
    public final NavController getNavController() {
        return androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment);
    }
}
