/*
 * Reacts to a change in the fill screen's notification type group: maps the checked button to a
 * stored code, saves it as pref_refill_notification_type, logs it, then refreshes the refill
 * notifications, the notification slider and the level label.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import de.galtario.digicamper.R;
import de.galtario.supersense.activity.FillTankActivity;

import app.radar.deeplink.RadarUtils;
import app.refill.RefillManager;
import app.tank.sensor.SettingsStore;

import timber.log.Timber;

public final class RefillNotificationListener implements RadioGroup.OnCheckedChangeListener {
    public final FillTankActivity activity;
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        FillTankActivity fillTankActivity = this.activity;
        // Reads the selector's checked id rather than the callback's checkedId argument.
        int notificationType = fillTankActivity.iNotificationTypeSelector.getCheckedRadioButtonId();
        // Sound maps to 1, vibration to 2, and any other id, including -1 when nothing is checked,
        // to 0.
        switch (notificationType) {
            case R.id.notification_type_sound:
                notificationType = 1;
                break;
            case R.id.notification_type_vibration:
                notificationType = 2;
                break;
            default:
                notificationType = 0;
                break;
        }
        RadarUtils.putIntPref(((SettingsStore)fillTankActivity.settingsStore).context, "pref_refill_notification_type", notificationType);
        timber.log.Timber.tag("settings").i("Refill notification type: %d", new Object[]{notificationType});
        ((RefillManager)fillTankActivity.tankManager).refreshNotifications();
        fillTankActivity.refreshNotificationSlider();
        fillTankActivity.updateNotificationLevelLabel(((SettingsStore)fillTankActivity.settingsStore).getRefillNotificationLevel());
    }
    public RefillNotificationListener(FillTankActivity activity) {
        this.activity = activity;
    }
}
