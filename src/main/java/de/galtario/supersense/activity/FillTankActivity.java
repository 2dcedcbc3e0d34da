/*
 * Drives the refill screen for one tank sensor passed as the intent extra ARG_TANKSENSOR. onCreate
 * binds views, resolves the sensor's TankInfo and subscribes sensorCallback to the app's
 * RefillManager, which onDestroy removes again. It then either rejoins a refill already running
 * for the sensor or shows the idle instructions. setState swaps the top and bottom container
 * layouts for Idle, Calculating and Filling and refetches the views it fills. The round button
 * starts a refill when idle and otherwise asks before aborting; the notification type and level
 * come from SettingsStore, and the level is written back when the slider is released.
 */
package de.galtario.supersense.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.widget.WaveView;

import app.dialogs.AppUtils;
import app.dialogs.CallbackClickListener;
import app.dialogs.FillTankClickListener;
import app.ui.listeners.FillTankSettingsListener;
import app.ui.listeners.RefillNotificationListener;
import app.ui.listeners.RefillStateObserver;
import app.tanks.model.TankSensorReading;
import app.radar.deeplink.RadarUtils;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.TankInfo;
import app.tank.sensor.TankSensorListeners;
import app.tank.sensor.TankSettingsObserver;
import app.refill.RefillComponent;
import app.refill.RefillEvent;
import app.refill.RefillManager;
import app.refill.RefillState;
import app.util.ArgumentConsumer;

import java.util.Objects;

import mbanje.kurt.fabbutton.FabButton;

public class FillTankActivity extends AppCompatActivity {

    @BindView(R.id.top_container)
    public FrameLayout mTopContainer;

    @BindView(R.id.bottom_container)
    public FrameLayout mBottomContainer;

    @BindView(R.id.refill_notification_settings_container)
    public View iNotificationSettingsView;

    @BindView(R.id.notification_slider)
    public SeekBar iNotificationLevelSlider;

    @BindView(R.id.notification_slider_label)
    public TextView iNotificationLevelSliderLabel;

    @BindView(R.id.notification_type_selector)
    public RadioGroup iNotificationTypeSelector;

    @BindView(R.id.startStopProgress)
    public FabButton mStartStopProgress;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Starts as Idle; setState lets Idle through even when unchanged, so the first call still
     * builds the idle layout.
     */
    public RefillState state = RefillState.Idle;

    /**
     * Set only while Calculating or Filling, from the inflated timecalc layout; clearContainers
     * resets them to null.
     */
    public TextView remainingMinutesView;
    public TextView absoluteTimeView;

    /**
     * Set only in the Filling state and null otherwise.
     */
    public WaveView waveView;

    public DeviceTankSensor tankSensor;

    public TankSettingsObserver settingsStore;
    public RefillComponent tankManager;

    public TankInfo tankSensorModel;

    /**
     * The abort confirmation currently shown, kept so a new click or a switch to Idle can dismiss
     * it.
     */
    public DialogInterface dialog;

    /**
     * Created once per activity, so the remove in onDestroy matches the same instance that
     * onCreate added.
     */
    public final ArgumentConsumer<RefillEvent> sensorCallback = new RefillStateObserver(this);

    /** The up arrow shown in onCreate goes back as a back press does. */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_fill_tank );

        // Binding against the decor view fills the @BindView fields and hooks up the start/stop
        // click; it must run before any of those fields are used below.
        ButterKnife.bind( this, getWindow().getDecorView() );

        Toolbar toolbar = findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );
        if( getSupportActionBar() != null ) {
            getSupportActionBar().setDisplayHomeAsUpEnabled( true );
            getSupportActionBar().setDisplayShowHomeEnabled( true );
            getSupportActionBar().setHomeButtonEnabled( true );
        }

        Bundle arguments = getIntent().getExtras();
        // Both checks throw NullPointerException at once when the activity is started without
        // extras or without the sensor, instead of failing later.
        Objects.requireNonNull(arguments);
        Parcelable argument = arguments.getParcelable("ARG_TANKSENSOR");
        Objects.requireNonNull(argument);
        tankSensor = (DeviceTankSensor) argument;

        App app = (App)getApplicationContext();
        TankSensorListeners tankSensorManager = app.tankSensorListeners;
        tankManager = app.refillComponent;
        settingsStore = app.tankSettingsObserver;

        // This model supplies the type name for the title and, in Filling, the wave view settings.
        tankSensorModel = ((SensorConfigRepository) tankSensorManager).obtainSensor(tankSensor);
        setTitle( getString( R.string.refill_title, TankSensorReading.resolveTypeName( tankSensorModel, getResources() ) ) );

        // Listen for refill updates
        ((RefillManager) tankManager).refillListeners.add(sensorCallback);

        // Rejoin a refill that is already running for this sensor
        if(((RefillManager) tankManager).activeRefills.containsKey( tankSensor )) {
            ((RefillManager) tankManager).addSensor( tankSensor );
        }
        else {
            // Make sure we change state
            setState( RefillState.Idle );
        }

        // The slider is filled before its listener is attached, so this programmatic setProgress
        // does not save anything.
        refreshNotificationSlider();
        updateNotificationLevelLabel(((SettingsStore) settingsStore).getRefillNotificationLevel());

        // 0 checks off, 1 sound and 2 vibration; any other stored value leaves no button checked.
        switch (((SettingsStore) settingsStore).getRefillNotificationType()) {
            case 0:
                iNotificationTypeSelector.check(R.id.notification_type_off);
                break;
            case 1:
                iNotificationTypeSelector.check(R.id.notification_type_sound);
                break;
            case 2:
                iNotificationTypeSelector.check(R.id.notification_type_vibration);
                break;
        }

        // Attached after the initial check, so restoring the saved type does not fire
        // RefillNotificationListener.
        iNotificationTypeSelector.setOnCheckedChangeListener(new RefillNotificationListener(this));
        iNotificationLevelSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags refresh the label while the thumb moves; the value is saved
                // once, on release.
                if( fromUser ) {
                    updateNotificationLevelLabel(iNotificationLevelSlider.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = iNotificationLevelSlider.getProgress();
                // Saves the level under pref_refill_notification_level, refreshes the label and
                // then has RefillManager refresh its notifications with the new level.
                RadarUtils.putIntPreference(((SettingsStore) settingsStore).preferences, "pref_refill_notification_level", progress);
                timber.log.Timber.tag("settings").i("Refill notification level: %d", progress);
                updateNotificationLevelLabel(iNotificationLevelSlider.getProgress());
                ((RefillManager) tankManager).refreshNotifications();
            }
        });
    }

    @Override
    public void onDestroy() {
        ((RefillManager) tankManager).refillListeners.remove(sensorCallback);
        super.onDestroy();
    }

    @OnClick(R.id.startStopProgress)
    public void onStartStopClicked() {
        // When idle, the click hands the sensor to RefillManager to start a refill; in any other
        // state it asks before aborting.
        if( state == RefillState.Idle ) {
            ((RefillManager) tankManager).addSensor( tankSensor );
        }
        else {
            // A dialog left from an earlier click is dismissed first so confirmations do not pile
            // up.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            FillTankSettingsListener positive = new FillTankSettingsListener(this);
            String title = getString( R.string.abort_filling_title );
            String message = getString( R.string.abort_filling_text );
            String yes = getString( R.string.word_yes );
            String no = getString( R.string.word_no );

            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( title );
            builder.setMessage( message );
            // Yes runs FillTankSettingsListener through FillTankClickListener; No gets a listener
            // with no callback, so it only closes the dialog.
            builder.setPositiveButton( yes, new FillTankClickListener( positive ) );
            builder.setNegativeButton( no, new CallbackClickListener( null ) );

            AlertDialog alert = builder.create();
            alert.show();

            // The message view can be found only once the dialog is shown; making it link-aware
            // lets links in abort_filling_text be tapped.
            TextView messageText = (TextView) alert.findViewById(android.R.id.message);
            if( messageText != null ) {
                messageText.setMovementMethod( LinkMovementMethod.getInstance() );
                messageText.setLinkTextColor( androidx.core.content.ContextCompat.getColor(this, R.color.linkcolor) );
            }

            // Remembered so setState(Idle) or the next click can dismiss it.
            dialog = alert;
        }
    }

    public final void updateButtonIcon(Drawable icon) {
        // An animated icon is started in place; any other drawable is replaced by the static stop
        // icon, for example when the button still holds the plain play vector set in the Idle
        // branch.
        if( icon instanceof AnimatedVectorDrawableCompat) {
            ((AnimatedVectorDrawableCompat) icon).start();
        }
        else {
            icon = VectorDrawableCompat.create( getResources(), R.drawable.ic_stop_white_48dp, getTheme() );
            mStartStopProgress.setIcon( icon, icon );
        }
    }

    public final void setState(RefillState newState) {

        // Repeating Calculating or Filling returns at once so the views are not rebuilt. Idle
        // always runs, so the setState(Idle) from onCreate builds the layout even though state
        // already holds Idle.
        if (state == newState && newState != RefillState.Idle)
            return;

        state = newState;

        switch (state) {
            case Idle:
                // Going idle closes any pending abort confirmation, which no longer applies.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
               }
                clearContainers();
                setTopLayout(R.layout.content_fill_instructions);
                Drawable icon = VectorDrawableCompat.create(getResources(), R.drawable.ic_play_arrow_white_48dp, getTheme());
                mStartStopProgress.setIcon( icon, icon );
                // The play icon and zero progress show that no refill is running.
                mStartStopProgress.setProgress( 0f );

                break;
            case Calculating:
                clearContainers();
                setTopLayout(R.layout.content_fill_calculating);
                setBottomLayout(R.layout.content_fill_timecalc);
                // Looked up only after inflation, since clearContainers has just set them to null.
                remainingMinutesView = (TextView) findViewById(R.id.remaining_minutes);
                absoluteTimeView = (TextView) findViewById(R.id.absolute_time);
                updateButtonIcon(mStartStopProgress.getIcon());
                break;
            case Filling:
                clearContainers();
                setTopLayout(R.layout.content_fill_display);
                setBottomLayout(R.layout.content_fill_timecalc);
                // clearContainers hides the notification settings, so only this state shows them.
                iNotificationSettingsView.setVisibility(View.VISIBLE);
                remainingMinutesView = (TextView) findViewById(R.id.remaining_minutes);
                absoluteTimeView = (TextView) findViewById(R.id.absolute_time);
                updateButtonIcon(mStartStopProgress.getIcon());

                mStartStopProgress.setProgress(0f);

                waveView = (WaveView) findViewById(R.id.wave_view);
                // The wave view takes the tank's settings and the animated-gauges preference, and
                // its level starts at 0 for a new fill.
                waveView.applySettings(tankSensorModel.getSettings());
                waveView.setAnimation(((SettingsStore) settingsStore).isAnimatedGauges());

                // Reset waves
                waveView.setTargetLevel(0);

                break;
        }

        // Asks for the options menu to be rebuilt for the new state.
        invalidateOptionsMenu();
    }

    public final void updateNotificationLevelLabel(int progress) {
        // Type 0 shows the off text whatever the level. Types 1 and 2 show the level, for example
        // progress 40 formatted into refill_notification_setting_level. Any other type leaves the
        // label unchanged.
        switch (((SettingsStore) settingsStore).getRefillNotificationType()) {
            case 0:
                iNotificationLevelSliderLabel.setText(R.string.refill_notification_setting_off);
                break;
            case 1:
            case 2:
                iNotificationLevelSliderLabel.setText(getString(R.string.refill_notification_setting_level, progress));
                break;
        }
    }

    public final void refreshNotificationSlider() {
        int notificationType = ((SettingsStore) settingsStore).getRefillNotificationType();
        int notificationLevel = ((SettingsStore) settingsStore).getRefillNotificationLevel();

        iNotificationLevelSlider.setProgress(notificationLevel);
        // With type 0 the slider is disabled but still shows the stored level.
        iNotificationLevelSlider.setEnabled(notificationType != 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplied on each resume, so a changed keep-screen-on preference takes effect when the
        // user returns.
        final boolean screenOnFlag = RadarUtils.isKeepScreenOn(this);
        AppUtils.setKeepScreenOn(this, screenOnFlag);
    }

    /**
     * Removes the content of both containers and nulls the view references that pointed into it.
     * It also hides the notification settings, which Filling turns back on.
     */
    public final void clearContainers() {
        mTopContainer.removeAllViews();
        mBottomContainer.removeAllViews();
        waveView = null;
        remainingMinutesView = null;
        absoluteTimeView = null;
        iNotificationSettingsView.setVisibility(View.GONE);
    }

    public final void setBottomLayout(int layoutId) {
        mBottomContainer.removeAllViews();
        // Inflating with attachToRoot false applies the container's layout params without adding
        // the view, which is then added by hand. The removeAllViews before it lets this be used
        // without clearContainers.
        View view = getLayoutInflater().inflate(layoutId, mBottomContainer, false);
        mBottomContainer.addView(view);
    }

    public final void setTopLayout(int layoutId) {
        mTopContainer.removeAllViews();
        View view = getLayoutInflater().inflate(layoutId, mTopContainer, false);
        mTopContainer.addView(view);
    }
}
