/*
 * Drives the fill step of a tank calibration. It reads the sensor from its arguments, fetches the
 * shared sensor, calibration and settings services from the App object, and gets the sensor's
 * TankCalibration from the calibration source. On view creation it starts the calibration if
 * needed, draws the step state and the wave, and registers a sensor listener and a calibration
 * listener, which onDestroyView removes again. updateStepViews shows the fill target for the next
 * step, marks passed steps and sets the title, updateWave colors and animates the wave by
 * connection and settings, and updateSuccessButton enables the button when a reading may be
 * recorded or the run is done. Back and close go through confirmAbort, which finishes, completes
 * or asks before aborting.
 */
package de.galtario.supersense.ng.ui.calibrate_specific_tank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.widget.WaveView;

import app.ble.discovery.TankEvents;
import app.tanks.model.TankSensorReading;
import app.tank.sensor.CapacityUnitsBase;
import app.tank.sensor.ColorPalette;
import app.tank.sensor.CachePolicy.Freshness;
import app.tank.sensor.SensorRegistry;
import app.tank.sensor.TankColor;
import app.tank.sensor.TankInfo;
import app.tank.sensor.TankRegistry;
import app.tank.sensor.TankSettingsPublisher;
import app.tank.calibration.CalibrationManager;
import app.tank.calibration.CalibrationSource;
import app.tank.calibration.TankCalibration;
import app.tank.scheduling.RationaleCheckFragment;
import app.ui.calibrate.FillTankCallbackListener;
import app.ui.calibrate.FillTankClickListener;
import app.ui.calibrate.FillTankConnectionListener;
import app.ui.calibrate.FillTankFinishListener;
import app.ui.calibrate.FillTankForCalibrationFragmentArgs;
import app.util.ArgumentConsumer;

import java.util.List;
import java.util.Objects;

// zeigt den Fortschritt bei der Durchführung einer Tank-Kalibrierung an
public class FillTankForCalibrationFragment extends RationaleCheckFragment {

    public static final int DEFAULT_ARG = 0;

    @BindView(R.id.calibrate_tank_description)
    public TextView iDescriptionTextView;

    @BindView(R.id.calibrate_tank_wave)
    public WaveView iWaveView;

    @BindView(R.id.calibrate_tank_button_success)
    public Button iSuccessButton;

    /**
     * Order matters: updateStepViews marks the first step - 1 entries as passed, so the list must
     * run from step 1 to step 5.
     */
    @BindViews({
            R.id.calibrate_tank_step_1,
            R.id.calibrate_tank_step_2,
            R.id.calibrate_tank_step_3,
            R.id.calibrate_tank_step_4,
            R.id.calibrate_tank_step_5})
    public List<TextView> iStepViews;

    @BindColor(R.color.calibrate_tank_blue)
    public int iBlueColor;

    @BindColor(R.color.white)
    public int iWhiteColor;

    @BindColor(R.color.darkgray)
    public int iDarkGray;

    @BindView(R.id.calibrate_tank_connection_lost_pane)
    public View iConnectionLostPane;

    public DeviceTankSensor sensor;
    /**
     * Tank data for the sensor, read for the capacity, unit, type name and color shown on this
     * screen.
     */
    public TankInfo calibrationSession;
    public CalibrationSource calibrationRepository;
    public CapacityUnitsBase viewModel;
    public SensorRegistry.SensorListener sensorListener;
    public TankEvents connectedSensorsProvider;
    /**
     * Calibration for this sensor from the calibration source; its step index drives the fill
     * text, the wave target and the step views.
     */
    public TankCalibration calibrationWizard;
    public ArgumentConsumer<TankCalibration> calibrationObserver;
    public ActionBar actionBar;
    public TankSettingsPublisher preferences;
    public SensorRegistry sensorStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fill_tank_for_calibration, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The sensor must be read first, because obtainSensor and getOrCreate below both take it.
        sensor = FillTankForCalibrationFragmentArgs.fromBundle(getArguments()).getSensor();

        App app = (App) requireContext().getApplicationContext();
        sensorStore = app.sensorRegistry;
        calibrationRepository = app.calibrationSource;
        connectedSensorsProvider = app.connectedSensors;
        calibrationSession = app.tankInfoProvider.obtainSensor(sensor);
        viewModel = app.getCapacityUnits(calibrationSession);
        preferences = app.tankSettings;

        // Listener objects are built once per fragment but registered only while a view exists;
        // the same instances must be passed to the remove calls in onDestroyView.
        sensorListener = new FillTankConnectionListener(this);
        calibrationWizard = calibrationRepository.getOrCreate(sensor);
        calibrationObserver = new FillTankCallbackListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views must be bound before any step below touches them.
        ButterKnife.bind(this, view);
        actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        // Throws at once when the activity has no support action bar, since updateStepViews later
        // hides the up arrow through it.
        Objects.requireNonNull(actionBar);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        iSuccessButton.setOnClickListener(new FillTankClickListener(this));

        // Registered with this fragment as lifecycle owner, so the callback goes away with the
        // fragment; while it lives, back runs confirmAbort instead of leaving the screen.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmAbort();
            }
        });

        // advance must run before updateStepViews, which checks isStarted and indexes
        // TARGET_LEVELS with step - 1.
        if (!calibrationWizard.isStarted()) {
            calibrationWizard.advance();
        }

        updateStepViews();
        sensorStore.addListener(sensorListener);
        calibrationWizard.listeners.add(calibrationObserver);
        // Draws the wave once from the current registry state.
        updateWave(sensorStore.getSensor());


        // savedInstanceState is null only on first creation, so a recreated fragment, after
        // rotation for example, does not ask again.
        if (savedInstanceState == null && FillTankForCalibrationFragmentArgs.fromBundle(getArguments()).isTryQuit()) {
            confirmAbort();
        }
    }

    @Override
    public void onDestroyView() {
        // Removes both listeners before the view goes away, mirroring the registration in
        // onViewCreated, so neither stays registered past the view's lifetime.
        calibrationWizard.listeners.remove(calibrationObserver);
        sensorStore.removeListener(sensorListener);

        super.onDestroyView();
    }

    /**
     * The wave animates only when the sensor is connected, its reading config is Live and animated
     * gauges are on; for example, a connected sensor with animated gauges switched off shows a
     * still wave.
     */
    public final void updateWave(TankRegistry sensorConfig) {
        // animate the wave only for live readings of a connected sensor and color it like the tank
        boolean connected = connectedSensorsProvider.getConnectedIds().contains(this.sensor.identifier());
        boolean sensorActiveReadingsEnabled = sensorConfig.getReadingConfig(this.sensor) == Freshness.Live;
        boolean globalActiveReadingsEnabled = preferences.isAnimatedGauges();
        iWaveView.setAnimation(sensorActiveReadingsEnabled && globalActiveReadingsEnabled && connected);
        // The tank color is used only while connected; a disconnected sensor is drawn in the
        // neutral color.
        TankColor tankColor = connected ? calibrationSession.getSettings() : null;
        iWaveView.borderColors = new int[]{0xFFFFFFFF};
        if (tankColor == null) {
            int neutral = ColorPalette.NEUTRAL;
            iWaveView.frontStartColors = new int[]{neutral};
            iWaveView.frontEndColors = new int[]{neutral};
            iWaveView.backColors = new int[]{neutral};
        } else {
            // Colors are chosen by enum position 0 to 7; a position above 7 matches no case and
            // keeps the colors the wave already had.
            switch (tankColor.ordinal()) {
                case 0:
                    iWaveView.frontStartColors = new int[]{ColorPalette.FIRST_FRONT};
                    iWaveView.frontEndColors = new int[]{ColorPalette.FIRST_FRONT};
                    iWaveView.backColors = new int[]{ColorPalette.FIRST_BACK};
                    break;
                case 1:
                    iWaveView.frontStartColors = new int[]{ColorPalette.SECOND_FRONT};
                    iWaveView.frontEndColors = new int[]{ColorPalette.SECOND_FRONT};
                    iWaveView.backColors = new int[]{ColorPalette.SECOND_BACK};
                    break;
                case 2:
                    // This position uses a fixed literal front color instead of a palette entry.
                    iWaveView.frontStartColors = new int[]{0xFF000000};
                    iWaveView.frontEndColors = new int[]{0xFF000000};
                    iWaveView.backColors = new int[]{ColorPalette.THIRD_BACK};
                    break;
                case 3:
                    iWaveView.frontStartColors = new int[]{ColorPalette.FOURTH_FRONT};
                    iWaveView.frontEndColors = new int[]{ColorPalette.FOURTH_FRONT};
                    iWaveView.backColors = new int[]{ColorPalette.FOURTH_BACK};
                    break;
                case 4:
                    iWaveView.frontStartColors = new int[]{ColorPalette.FIFTH_FRONT};
                    iWaveView.frontEndColors = new int[]{ColorPalette.FIFTH_FRONT};
                    iWaveView.backColors = new int[]{ColorPalette.FIFTH_BACK};
                    break;
                case 5:
                    iWaveView.frontStartColors = new int[]{ColorPalette.SIXTH_FRONT};
                    iWaveView.frontEndColors = new int[]{ColorPalette.SIXTH_FRONT};
                    iWaveView.backColors = new int[]{ColorPalette.SIXTH_BACK};
                    break;
                case 6:
                    iWaveView.frontStartColors = new int[]{ColorPalette.SEVENTH_FRONT};
                    iWaveView.frontEndColors = new int[]{ColorPalette.SEVENTH_FRONT};
                    iWaveView.backColors = new int[]{ColorPalette.SEVENTH_BACK};
                    break;
                case 7:
                    iWaveView.frontStartColors = new int[]{ColorPalette.EIGHTH_FRONT};
                    iWaveView.frontEndColors = new int[]{ColorPalette.EIGHTH_FRONT};
                    iWaveView.backColors = new int[]{ColorPalette.EIGHTH_BACK};
                    break;
                default:
                    break;
            }
        }
        // After the color arrays are replaced, refreshColors and invalidate make the view redraw
        // with them.
        iWaveView.refreshColors(true);
        iWaveView.invalidate();
    }

    public final void updateStepViews() {
        if (calibrationWizard.isComplete()) {
            // show success
            iSuccessButton.setText(R.string.calibrate_tank_button_complete);
            iDescriptionTextView.setText(R.string.calibrate_tank_congrats);
            actionBar.setDisplayHomeAsUpEnabled(false);
        } else {
            iSuccessButton.setText(R.string.calibrate_tank_button_calibrate);

            // calculate volume from the next step
            com.google.common.base.Preconditions.checkState(!calibrationWizard.isComplete());
            // The level at index step is multiplied by 0.01 and by the tank value: with a level of
            // 25 and getPressure returning 80, the text asks to fill to 20.0 in the tank's unit.
            float levelLimit = TankCalibration.TARGET_LEVELS[calibrationWizard.step] * 0.01f;
            float newValue = calibrationSession.getPressure() * levelLimit;
            String textValue = app.utils.AppUtils.formatCapacity(calibrationSession.getUnit(), getResources(), "%.1f", newValue);
            iDescriptionTextView.setText(getString(R.string.calibrate_tank_fill_tank_to, textValue));
        }

        // update wave target level and progress
        com.google.common.base.Preconditions.checkState(calibrationWizard.isStarted());
        // The wave target uses the level at step - 1, one index behind the fill text above, and
        // checkState throws if the calibration has not started.
        iWaveView.setTargetLevel(TankCalibration.TARGET_LEVELS[calibrationWizard.step - 1]);
        int currentStep = calibrationWizard.step - 1;
        int numSteps = TankCalibration.TARGET_LEVELS.length - 1;
        // Math.min keeps the index inside the step views; with step 3, views 0 and 1 are marked
        // passed and views 2 to 4 not passed.
        for (int i = 0; i < Math.min(iStepViews.size(), currentStep); i++) {
            TextView stepView = iStepViews.get(i);
            stepView.setBackgroundResource(R.drawable.background_step_passed);
            stepView.setTextColor(iBlueColor);
        }
        for (int i = Math.min(iStepViews.size(), currentStep); i < iStepViews.size(); i++) {
            TextView stepView = iStepViews.get(i);
            stepView.setBackgroundResource(R.drawable.background_step_not_passed);
            stepView.setTextColor(iWhiteColor);
        }

        // update title
        String newTitle = getString(R.string.calibrate_tank_toolbar_title,
                currentStep + 3,
                numSteps + 3,
                TankSensorReading.resolveTypeName(calibrationSession, getResources()));
        // Step numbers in the title are offset by three: with six target levels and step 3, the
        // format gets 5 and 8.
        requireActivity().setTitle(newTitle);

        updateSuccessButton();
    }

    public final void updateSuccessButton() {
        // Enabled when the run is complete or when shouldRecord reports that the current reading
        // can be taken; otherwise greyed out and not clickable.
        if (calibrationWizard.isComplete() || calibrationWizard.shouldRecord()) {
            iSuccessButton.setBackgroundResource(R.drawable.background_calibrate_button_enabled);
            iSuccessButton.setTextColor(iBlueColor);
            iSuccessButton.setEnabled(true);
        } else {
            iSuccessButton.setBackgroundResource(R.drawable.background_calibrate_button_disabled);
            iSuccessButton.setTextColor(iDarkGray);
            iSuccessButton.setEnabled(false);
        }
    }

    /**
     * Drops the calibration from the source and reports RESULT_OK, replacing the activity's
     * DEFAULT_RESULT, before closing the wizard.
     */
    public final void completeCalibration() {
        ((CalibrationManager) calibrationRepository).removeCalibration(sensor);
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    /**
     * If the calibration is not started there is nothing to abort, so the activity finishes with
     * its default result; if it is complete, closing counts as finishing it; otherwise the user
     * must confirm, and the negative button has no listener, so it only dismisses the dialog.
     */
    public final void confirmAbort() {
        if (!calibrationWizard.isStarted()) {
            requireActivity().finish();
        } else if (calibrationWizard.isComplete()) {
            completeCalibration();
        } else {
            // show confirmation dialog
            Context context = requireContext();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle(R.string.calibrate_tank_abort_dialog_title);
            dialogBuilder.setMessage(R.string.calibrate_tank_abort_dialog_message);
            dialogBuilder.setPositiveButton(R.string.calibrate_tank_abort_dialog_button_abort, new FillTankFinishListener(this));
            dialogBuilder.setNegativeButton(R.string.calibrate_tank_abort_dialog_button_no, null);
            dialogBuilder.show();
        }
    }
}
