/*
 * Runs the volume step of calibrating one tank sensor. onCreate reads the "sensor_id" argument and
 * takes the registry, configuration, capacity preferences, event source and callbacks for that
 * sensor from the App. onViewCreated binds the input and button and keeps the button's enabled
 * state in step with the text. It hands button clicks to a CalibrateTankVolumeClickListener and
 * sends done and next keyboard actions to submitVolume. submitVolume checks connection, level and
 * existing calibration in that order. When all three pass, it stores the entered capacity through
 * saveCapacity, queues the sensor and navigates with a FillTankAction.
 */
package de.galtario.supersense.ng.ui.calibrate_specific_tank;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;

import generated.navigation.safeargs.support.NavArgsUtil;

import app.ble.discovery.TankEvents;
import app.tanks.model.TankSensorReading;
import app.tank.sensor.CapacityUnitsBase;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.SensorRegistry;
import app.tank.sensor.TankInfo;
import app.alarm.tank.SensorManager;
import app.fluidtank.sync.TankCallbacks;
import app.fluidtank.sync.FluidTankSyncService;
import app.tank.scheduling.RationaleCheckFragment;
import app.ui.calibrate.CalibrateTankVolumeFragmentArgs;
import app.ui.calibrate.FillTankAction;
import app.ui.calibrate.CalibrateTankVolumeConfirmListener;
import app.ui.calibrate.CalibrateTankVolumeClickListener;
import app.radar.deeplink.RadarUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

public class CalibrateTankVolumeFragment extends RationaleCheckFragment {
    public static final int defaultIndex = 0;

    /**
     * The binding class fills this from resources; it is the text color of the enabled submit
     * button.
     */
    @BindColor(R.color.calibrate_tank_blue)
    public int iBlueColor;

    /**
     * The binding class also fills this; it is the text color of the disabled submit button.
     */
    @BindColor(R.color.darkgray)
    public int iDarkGray;

    /**
     * These are the capacity preferences that App.capacityUnitsFor returns for tankCalibration;
     * saveCapacity writes the entered value here.
     */
    public CapacityUnitsBase preferences;
    /**
     * submitVolume casts this to FluidTankSyncService to queue the sensor after the capacity is
     * saved.
     */
    public TankCallbacks tankRepository;
    public DeviceTankSensor tankSensor;
    /**
     * This is the configuration of tankSensor; its isActive flag decides whether submitVolume
     * proceeds at once or first asks whether to change the existing calibration.
     */
    public TankInfo tankCalibration;
    /**
     * It is typed as TankEvents, but submitVolume casts it to SensorManager to read the ids of
     * connected sensors.
     */
    public TankEvents deviceList;
    /**
     * This supplies the current level reading that submitVolume compares with 50.
     */
    public SensorRegistry sensorReadings;
    @BindView(R.id.calibrate_tank_volume_set)
    public Button iSubmitButton;
    @BindView(R.id.calibrate_tank_volume_text_input_edit_text)
    public TextInputEditText iVolumeTextInputEditText;

    public CalibrateTankVolumeFragment() {
    }

    /**
     * Three guards run in fixed order, and each one that fails shows a dialog: sensor not
     * connected, level above 50, calibration already active. For example, a connected sensor
     * reading 30 with no active calibration proceeds, while one reading 51 gets the not-empty
     * dialog. The keyboard is hidden first so that it does not cover any dialog.
     */
    public final void submitVolume() {
        AlertDialog.Builder builder;
        RadarUtils.hideKeyboard(this.iVolumeTextInputEditText);
        // The cast throws ClassCastException unless the App's tankEvents is a SensorManager.
        if (!((SensorManager) this.deviceList).getConnectedIds().contains(this.tankSensor.identifier())) {
            builder = new AlertDialog.Builder(requireContext());
            builder.setMessage((int) R.string.calibrate_tank_dialog_not_connected_tank_description);
            builder.setPositiveButton((int) R.string.word_ok, null);
            builder.show();
        } else if (this.sensorReadings.getSensor().levelOf(this.tankSensor) > 50) {
            // the tank has to be empty before it can be calibrated
            builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(R.string.calibrate_tank_description_dialog_not_empty_tank_title);
            builder.setMessage(R.string.calibrate_tank_description_dialog_not_empty_tank_description);
            builder.setPositiveButton((int) R.string.word_ok, null);
            builder.show();
        } else if (!this.tankCalibration.isActive()) {
            // The capacity is stored before the sensor is queued and the next screen opens; text
            // that is not a number makes saveCapacity throw NumberFormatException before either of
            // those happens.
            saveCapacity();
            ((FluidTankSyncService) this.tankRepository).queueSensor(this.tankSensor);
            // FillTankAction passes the same sensor and a null second argument to the next
            // destination.
            RadarUtils.navigate(NavHostFragment.findNavController(this), new FillTankAction(this.tankSensor, null));
        } else {
            builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(requireActivity().getString(R.string.tank_calibrate_dialog_change_calibration_title));
            builder.setMessage(Html.fromHtml(requireActivity().getString(R.string.tank_calibrate_dialog_change_calibration_description, TankSensorReading.resolveTypeName(this.tankCalibration, getResources()))));
            // The positive button is the "no" answer and has no listener, so it only dismisses the
            // dialog; the change choice sits on the negative button.
            builder.setPositiveButton((int) R.string.word_no, null);
            builder.setNegativeButton(requireContext().getString(R.string.edit_tank_dialog_calibrated_tank_button_change), new CalibrateTankVolumeConfirmListener(this));
            builder.show();
        }
    }

    /**
     * The text is read as a decimal number, e.g. "12.5", " 40 " or "3000000000", rounded to a whole
     * value and held within the int range. The value goes under "pref_sensor_capacity" in the preferences
     * chosen for tankCalibration.
     */
    public final void saveCapacity() {
        Editable editable = this.iVolumeTextInputEditText.getText();
        Objects.requireNonNull(editable);
        // Math.rint rounds halves to the even neighbour, so "12.5" stores 12 and "13.5" stores 14.
        // The int cast then clamps, so "3000000000" stores 2147483647. Text such as "abc" throws
        // NumberFormatException.
        this.preferences.putInt("pref_sensor_capacity", (int) Math.rint(Double.parseDouble(editable.toString())));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This opts the fragment into options-menu callbacks.
        setHasOptionsMenu(true);
        // Parse the required "sensor_id" navigation argument
        Bundle arguments = getArguments();
        HashMap<String, Object> map = new HashMap<>();
        if (!NavArgsUtil.containsArgument(CalibrateTankVolumeFragmentArgs.class, arguments, "sensor_id")) {
            throw new IllegalArgumentException("Required argument \"sensor_id\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(DeviceTankSensor.class)
                && !Serializable.class.isAssignableFrom(DeviceTankSensor.class)) {
            throw new UnsupportedOperationException(NavArgsUtil.withClassName(DeviceTankSensor.class, new StringBuilder(),
                    " must implement Parcelable or Serializable or must be an Enum."));
        }
        DeviceTankSensor sensor = (DeviceTankSensor) arguments.get("sensor_id");
        if (sensor == null) {
            throw new IllegalArgumentException("Argument \"sensor_id\" is marked as non-null but was passed a null value.");
        }
        map.put("sensor_id", sensor);
        this.tankSensor = (DeviceTankSensor) map.get("sensor_id");
        // Every collaborator comes from the application object, which must be an App.
        // tankCalibration is resolved before capacityUnitsFor because that call takes it as its
        // argument.
        App app = (App) requireContext().getApplicationContext();
        this.sensorReadings = app.sensorRegistry;
        this.tankCalibration = ((SensorConfigRepository) app.tankSensorListeners).obtainSensor(this.tankSensor);
        this.preferences = app.capacityUnitsFor(this.tankCalibration);
        this.deviceList = app.tankEvents;
        this.tankRepository = app.tankCallbacks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calibrate_tank_volume, container, false);
    }

    /**
     * Null or empty text gives the button its disabled look and disables it; any other text, even
     * a single character, enables it with the blue text color.
     */
    public final void updateSubmitButton(CharSequence charSequence) {
        boolean z;
        if (charSequence == null || charSequence.toString().isEmpty()) {
            this.iSubmitButton.setBackgroundResource(R.drawable.background_calibrate_button_disabled);
            this.iSubmitButton.setTextColor(this.iDarkGray);
            this.iSubmitButton.setEnabled(false);
            return;
        }
        this.iSubmitButton.setBackgroundResource(R.drawable.background_calibrate_button_enabled);
        this.iSubmitButton.setTextColor(this.iBlueColor);
        Button button = this.iSubmitButton;
        z = true;

        button.setEnabled(z);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        requireActivity().setTitle(getString(R.string.calibrate_tank_toolbar_title, 2, 8, TankSensorReading.resolveTypeName(this.tankCalibration, getResources())));
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        this.iVolumeTextInputEditText.requestFocus();
        // The button state is set once from the current text here, because the watcher added below
        // reacts only to later changes.
        updateSubmitButton(this.iVolumeTextInputEditText.getText());
        this.iVolumeTextInputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int j, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int j, int i2) {
                // This runs on every edit, so the button enables on the first character typed and
                // disables again when the field is cleared.
                updateSubmitButton(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        this.iSubmitButton.setOnClickListener(new CalibrateTankVolumeClickListener(this));
        this.iVolumeTextInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // only the "done" (6) and "next" (5) IME actions submit the volume
                if (i != 6 && i != 5) {
                    return false;
                }
                // This guards the keyboard path the same way the disabled button guards clicks, so
                // empty text never reaches submitVolume through this listener.
                if (!iSubmitButton.isEnabled()) {
                    return false;
                }
                submitVolume();
                // Returning true consumes the action; the false returns above leave it to the
                // default handling.
                return true;
            }
        });
    }
}
