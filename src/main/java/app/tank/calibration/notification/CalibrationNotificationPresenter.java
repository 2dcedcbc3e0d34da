/*
 * Posts, updates and cancels the per-sensor calibration notifications on Android. Each sensor gets
 * its own slots through tags built from its identifier and index, all under the one id 101000, so
 * posting again with the same tag replaces the notification in place. showOngoing builds the text
 * from the calibration's step and the tank's configured size. It adds an abort action that opens
 * the wizard and a calibrate action that goes to a broadcast receiver, and tapping the
 * notification opens the wizard. createNotificationBuilder supplies the shared look and the
 * channel id that createChannel registers.
 */
package app.tank.calibration.notification;

import com.google.common.base.Preconditions;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.graphics.drawable.IconCompat;

import androidx.core.app.NotificationCompat.Action;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.Builder;
import androidx.core.app.TaskStackBuilder;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.services.calibrate.notification.TankCalibrationNotificationBroadcastReceiver;
import de.galtario.supersense.ng.ui.calibrate_specific_tank.CalibrateWizardActivity;

import app.tank.calibration.CalibrationNotifier;
import app.tank.calibration.TankCalibration;
import app.tank.sensor.SensorConfigEntry;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.TankInfo;
import app.tank.sensor.TankSensorListeners;
import app.tanks.model.TankSensorReading;

import app.text.NavArgsUtil;
import app.utils.AppUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public final class CalibrationNotificationPresenter implements CalibrationNotifier {

    public final Context context;
    public final NotificationManager notificationManager;
    public final TankSensorListeners calibrationData;
    /** The same object as calibrationData, under the name the notification receiver uses. */
    public final TankSensorListeners sensorConfigSource;

    public CalibrationNotificationPresenter(
            Context context,
            NotificationManager notificationManager,
            TankSensorListeners calibrationData
    ) {
        // Every string, resource, intent and PendingIntent below is resolved through this wrapper.
        this.context = new ContextWrapper(context);
        this.notificationManager = notificationManager;
        this.calibrationData = calibrationData;
        this.sensorConfigSource = calibrationData;
    }

    public static String getCompletedTag(DeviceTankSensor tankSensor) {
        // Locale.ROOT keeps the formatted digits the same under every device locale, so the tag
        // used to cancel matches the tag used to post.
        return String.format(Locale.ROOT,
                "calibration.completed.notification-%s-%d", tankSensor.identifier(), tankSensor.tankSensor());
    }

    public static String getOngoingTag(DeviceTankSensor tankSensor) {
        return String.format(Locale.ROOT,
                "calibration.ongoing.notification-%s-%d", tankSensor.identifier(), tankSensor.tankSensor());
    }

    @TargetApi(26)
    public final void createChannel() {
        NotificationChannel channel =
                new NotificationChannel(
                        "tankCalibrationChannel",
                        context.getString(R.string.calibrate_tank_notification_channel),
                        NotificationManager.IMPORTANCE_DEFAULT);
        channel.setShowBadge(false);
        notificationManager.createNotificationChannel(channel);
    }

    public final String getTitle(TankCalibration calibration, TankInfo model) {
        // current + 3 is stepIndex + 2 and max + 3 is 8, so stepIndex 0 gives the arguments 2 and
        // 8, and stepIndex 5 gives 7 and 8.
        int current = calibration.stepIndex - 1;
        int max = TankCalibration.LEVELS.length - 1;
        return context.getString(R.string.calibrate_tank_notification_title,
                current + 2 + 1, max + 2 + 1, TankSensorReading.resolveTypeName(model, context.getResources()));
    }

    public void showOngoing(final DeviceTankSensor tankSensor, TankCalibration state) {
        if (Build.VERSION.SDK_INT >= 26) createChannel();

        String tag = CalibrationNotificationPresenter.getOngoingTag(tankSensor);

        // The tag's hash serves as the request code and also goes into the data URI; PendingIntent
        // matching compares data but not extras, so each sensor's launcher stays distinct.
        int requestCode = tag.hashCode();
        Intent launcherIntent = CalibrateWizardActivity.createIntent(context, tankSensor);
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launcherIntent.setData(Uri.parse(String.format(Locale.ROOT,
                "calibration:ongoing-%s-%d", Uri.encode(tankSensor.identifier()), requestCode)));
        // TaskStackBuilder adds the wizard's declared parent activities below it;
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and gives it the new extras.
        PendingIntent launcher =
                TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(launcherIntent)
                        .getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
        Objects.requireNonNull(launcher);

        TankInfo model = ((SensorConfigRepository) calibrationData).obtainSensor(tankSensor);

        String title = getTitle(state, model);

        // format the amount currently expected in the tank for the notification
        Preconditions.checkState(!state.isComplete());
        // The expected fraction for the next point: stepIndex 2 gives 40 and so 0.4, which turns a
        // getPressure of 120 into 48.0 with one decimal.
        float progress = 0.01f * TankCalibration.LEVELS[state.stepIndex];
        SensorConfigEntry entry = (SensorConfigEntry) model;
        float liters = entry.getPressure() * progress;
        String amountWithUnitString = AppUtils.formatCapacity(entry.getUnit(), context.getResources(), "%.1f", liters);

        Builder builder = createNotificationBuilder(title,
                context.getString(R.string.calibrate_tank_notification_ongoing_message, amountWithUnitString));
        builder.setDefaults(-1);
        builder.setShowWhen(false);
        // ongoing, not auto cancelled
        builder.setOngoing(true);
        builder.setAutoCancel(false);


        /* Actions */

        String actionLabel = context.getString(R.string.calibrate_tank_notification_action_abort);
        // The request code comes from the sensor's hash, and the data URI below carries it too,
        // which keeps the abort intents of different sensors apart.
        int actionRequestCode = tankSensor.hashCode();
        Intent actionIntent = NavArgsUtil.createIntent(context, CalibrateWizardActivity.class,
                "de.galtario.digicamper.tank.calibrate.action.ACTION_ABORT");
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("sensor_id", tankSensor);
        HashMap<String, Object> argumentsCopy = new HashMap<>();
        argumentsCopy.putAll(arguments);
        Bundle argumentsBundle = new Bundle();
        // The sensor goes into the bundle as a Parcelable when its type implements that interface,
        // otherwise as a Serializable; with a non-null sensor of a type that is neither,
        // UnsupportedOperationException is thrown.
        if (argumentsCopy.containsKey("sensor_id")) {
            DeviceTankSensor sensorArgument = (DeviceTankSensor) argumentsCopy.get("sensor_id");
            if (!Parcelable.class.isAssignableFrom(DeviceTankSensor.class) && sensorArgument != null) {
                if (!Serializable.class.isAssignableFrom(DeviceTankSensor.class)) {
                    throw new UnsupportedOperationException(NavArgsUtil.describeClass(DeviceTankSensor.class,
                            new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
                argumentsBundle.putSerializable("sensor_id", (Serializable) Serializable.class.cast(sensorArgument));
            } else {
                argumentsBundle.putParcelable("sensor_id", (Parcelable) Parcelable.class.cast(sensorArgument));
            }
        }
        // replaceExtras swaps out all of the intent's extras for this bundle, leaving sensor_id as
        // the only one.
        actionIntent.replaceExtras(argumentsBundle);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        actionIntent.setData(Uri.parse(String.format(Locale.ROOT,
                "calibration:abort-%s-%d", Uri.encode(tankSensor.identifier()), actionRequestCode)));
        PendingIntent action =
                TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(actionIntent)
                        .getPendingIntent(actionRequestCode, PendingIntent.FLAG_UPDATE_CURRENT);
        Objects.requireNonNull(action);
        builder.addAction(
                new Action.Builder(
                        R.drawable.ic_action_calibration_abort,
                        actionLabel,
                        action)
                        .setAllowGeneratedReplies(false)
                        .build());


        String calibrateLabel = context.getString(R.string.calibrate_tank_notification_action_calibrate);
        // actionIntent is reused for the broadcast to the notification receiver, which gets the
        // sensor as the sensor extra.
        actionIntent = NavArgsUtil.createIntent(context, TankCalibrationNotificationBroadcastReceiver.class,
                "de.galtario.digicamper.tank.notification.action.ACTION_CALIBRATE");
        actionIntent.setData(TankCalibrationNotificationBroadcastReceiver.buildDataUri(tankSensor));
        actionIntent.putExtra("sensor", tankSensor);
        // Every sensor shares request code 0, so only the intent's action, component and data can
        // keep these broadcasts apart; FLAG_UPDATE_CURRENT updates a matching one in place.
        PendingIntent actionBroadcast =
                PendingIntent.getBroadcast(context, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(
                new Action.Builder(
                        R.drawable.ic_action_calibration_filled,
                        calibrateLabel,
                        actionBroadcast)
                        .setAllowGeneratedReplies(false)
                        .setShowsUserInterface(false)
                        .build());


        builder.setContentIntent(launcher);

        Notification notification = builder.build();
        // Uses the same tag and id as cancelOngoing, so a later showOngoing replaces this
        // notification, and only-alert-once lets that update arrive without a new alert.
        notificationManager.notify(tag, 101000, notification);
    }

    public final Builder createNotificationBuilder(String title, String description) {
        Builder builder =
                new Builder(
                        context, "tankCalibrationChannel");
        builder.setDefaults(-1);
        builder.setPriority(1);
        builder.setSmallIcon(R.drawable.ic_tank_calibration);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setContentTitle(title);
        builder.setContentText(description);
        BigTextStyle style = new BigTextStyle();
        style.bigText(description);
        builder.setStyle(style);
        // auto cancel, only alert once
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);

        return builder;
    }

    public void cancelOngoing(DeviceTankSensor tankSensor) {
        String tag = CalibrationNotificationPresenter.getOngoingTag(tankSensor);
        // Clears only the ongoing notification; callers that also want the completed one gone
        // cancel its tag separately, as CalibrationManager does.
        notificationManager.cancel(tag, 101000);
    }

    /** Same as getCompletedTag, under the name the notification receiver calls. */
    public static String notificationTag(DeviceTankSensor tankSensor) {
        return getCompletedTag(tankSensor);
    }

    /** Same as createChannel, under the name the notification receiver calls. */
    @TargetApi(26)
    public final void createNotificationChannel() {
        createChannel();
    }

    /** Same as getTitle, under the name the notification receiver calls. */
    public final String prepareBuilder(TankCalibration calibration, TankInfo model) {
        return getTitle(calibration, model);
    }

    /** Same as createNotificationBuilder, under the name the notification receiver calls. */
    public final Builder applyMessage(String title, String description) {
        return createNotificationBuilder(title, description);
    }
}
