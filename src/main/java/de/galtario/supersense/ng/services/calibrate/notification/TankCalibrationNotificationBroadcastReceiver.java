/*
 * Reacts to actions from tank-calibration notifications. A calibrate action advances the sensor's
 * calibration by one step. If that step completes the calibration, it posts a "completed"
 * notification that opens the calibration wizard, and whose delete intent comes back here as a
 * dismiss action. A dismiss action removes the sensor's calibration, but only once it is complete.
 * Both actions expect the app's calibration source to be a CalibrationManager, and they find the
 * sensor through the parcelable "sensor" extra.
 */
package de.galtario.supersense.ng.services.calibrate.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.tank.calibration.CalibrationManager;
import app.tank.calibration.CalibrationSource;
import app.tank.calibration.TankCalibration;
import app.tank.calibration.notification.CalibrationNotificationPresenter;
import app.tank.sensor.SensorConfigRepository;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.ui.calibrate_specific_tank.CalibrateWizardActivity;

import java.util.Locale;
import java.util.Objects;

public final class TankCalibrationNotificationBroadcastReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int appState = App.state;
        CalibrationSource calibrationSource = ((App) context.getApplicationContext()).calibrationSource;
        if ("de.galtario.digicamper.tank.notification.action.ACTION_CALIBRATE".equals(intent.getAction())) {
            DeviceTankSensor sensor = (DeviceTankSensor) intent.getParcelableExtra("sensor");
            if (sensor != null) {
                // The cast fails with ClassCastException if the application supplies another
                // CalibrationSource implementation.
                CalibrationManager calibrationManager = (CalibrationManager) calibrationSource;
                TankCalibration calibration = calibrationManager.calibrations.get(sensor);
                // A step is taken only for an existing, unfinished calibration that reports it can
                // advance. Repeated or stale taps fall through without effect.
                if (calibration != null && !calibration.isComplete() && calibration.canAdvance()) {
                    calibration.advance();
                    // The completion notification is posted only when this very step finished the
                    // calibration.
                    if (calibration.isComplete()) {
                        CalibrationNotificationPresenter presenter = (CalibrationNotificationPresenter) calibrationManager.notificationPresenter;
                        Objects.requireNonNull(presenter);
                        // On API 26 and later, a notification is only shown if its channel exists,
                        // so the channel is created first.
                        if (Build.VERSION.SDK_INT >= 26) {
                            presenter.createNotificationChannel();
                        }
                        String tag = CalibrationNotificationPresenter.notificationTag(sensor);
                        // The tag's hash serves as the request code for both pending intents and
                        // appears in the wizard's data URI. The request code and data then differ
                        // per sensor, so one sensor's intent does not overwrite another's.
                        int hashCode = tag.hashCode();
                        Intent wizardIntent = CalibrateWizardActivity.createIntent(presenter.context, sensor);
                        wizardIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // For example, an identifier "AB:CD" with a hash of 12345 gives
                        // "calibration:completed-AB%3ACD-12345".
                        wizardIntent.setData(Uri.parse(String.format(Locale.ROOT, "calibration:completed-%s-%d",
                                Uri.encode(sensor.identifier()), Integer.valueOf(hashCode))));
                        Context presenterContext = presenter.context;
                        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(presenterContext);
                        // Adding the parent stack means Back from the wizard returns to its
                        // declared parent activity and does not leave the app.
                        taskStackBuilder.addNextIntentWithParentStack(wizardIntent);
                        // FLAG_UPDATE_CURRENT replaces the extras of a
                        // matching pending intent.
                        PendingIntent contentIntent = taskStackBuilder.getPendingIntent(hashCode, PendingIntent.FLAG_UPDATE_CURRENT);
                        Objects.requireNonNull(contentIntent);
                        int dismissRequestCode = tag.hashCode();
                        Intent dismissIntent = new Intent(presenter.context, TankCalibrationNotificationBroadcastReceiver.class);
                        dismissIntent.setAction("de.galtario.digicamper.tank.notification.action.ACTION_DISMISS");
                        // The per-sensor data URI keeps the dismiss intents of different sensors
                        // from matching each other.
                        dismissIntent.setData(buildNotificationUri(sensor));
                        dismissIntent.putExtra("sensor", sensor);
                        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(presenter.context, dismissRequestCode, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationCompat.Builder builder = presenter.applyMessage(
                                presenter.prepareBuilder(calibration, ((SensorConfigRepository) presenter.sensorConfigSource).findConfig(sensor)),
                                presenter.context.getString(R.string.calibrate_tank_notification_completed_message));
                        // Priority 0 is the default notification priority.
                        builder.setPriority(0);
                        builder.setContentIntent(contentIntent);
                        // Swiping the notification away sends ACTION_DISMISS back to this
                        // receiver, which is handled in the branch below.
                        builder.setDeleteIntent(dismissPendingIntent);
                        Notification notification = builder.build();
                        // Posting with the sensor's tag and the fixed id replaces any notification
                        // already shown for that sensor.
                        presenter.notificationManager.notify(tag, 101000, notification);
                    }
                }
            }
        } else if ("de.galtario.digicamper.tank.notification.action.ACTION_DISMISS".equals(intent.getAction())) {
            DeviceTankSensor sensor = (DeviceTankSensor) intent.getParcelableExtra("sensor");
            // The containsKey check comes before getCalibration, so sensors without a calibration
            // are skipped.
            if (sensor != null && ((CalibrationManager) calibrationSource).calibrations.containsKey(sensor)) {
                CalibrationManager calibrationManager = (CalibrationManager) calibrationSource;
                // An unfinished calibration is kept when its notification is dismissed. Only a
                // completed one is removed.
                if (calibrationManager.getCalibration(sensor).isComplete()) {
                    calibrationManager.removeCalibration(sensor);
                }
            }
        }
    }

    /**
     * Builds "notification:tank-<identifier>-<tankSensor>" from the sensor's identifier and tank
     * index, unencoded. For example, identifier "x" with tank 2 gives "notification:tank-x-2".
     */
    public static Uri buildNotificationUri(DeviceTankSensor sensor) {
        return Uri.parse(String.format(Locale.ROOT, "notification:tank-%s-%d", sensor.identifier(),
                Integer.valueOf(sensor.tankSensor())));
    }

    /** Same as buildNotificationUri, under the name the calibration notifications call. */
    public static Uri buildDataUri(DeviceTankSensor sensor) {
        return buildNotificationUri(sensor);
    }
}
