/*
 * Leaves the splash screen: when the radar screen accepts the launch intent, it starts the radar
 * activity in a new task stack with that intent's action and data; otherwise it opens the overview
 * activity. The splash activity finishes in both cases.
 */
package app.ui.listeners;

import android.content.Intent;

import de.galtario.supersense.activity.OverviewActivity;
import de.galtario.supersense.activity.SplashActivity;
import de.galtario.supersense.radar.ui.RadarActivity;

public final class SplashNavigationTask implements Runnable {
    public final SplashActivity activity;

    @Override
    public void run() {
        SplashActivity splashActivity = this.activity;
        int i = SplashActivity.DEFAULT_FLAGS;
        if (RadarActivity.canHandleIntent(splashActivity, splashActivity.getIntent()))
        {
            // Forward the launching intent to the radar screen
            Intent intent = splashActivity.getIntent();
            androidx.core.app.TaskStackBuilder builder = androidx.core.app.TaskStackBuilder.create(splashActivity);
            Intent intent2 = new Intent(splashActivity, (Class<?>) RadarActivity.class);
            intent2.setAction(intent.getAction());
            builder.addNextIntent(intent2.setData(intent.getData()));
            builder.startActivities();

            splashActivity.finish();
        } else {
            Intent intent3 = new Intent(splashActivity, (Class<?>) OverviewActivity.class);
            // These flags start the overview in a new task where needed, without a transition
            // animation, and bring an existing instance to the front.
            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent3.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent3.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            splashActivity.startActivity(intent3);
            splashActivity.finish();
        }
    }

    public SplashNavigationTask(SplashActivity activity) {
        this.activity = activity;
    }
}
