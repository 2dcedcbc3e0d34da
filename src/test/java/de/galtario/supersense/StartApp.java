package de.galtario.supersense;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.galtario.supersense.activity.OverviewActivity;
import de.galtario.supersense.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app (README: "Start the app"): the splash with the real App, then the home screen. Prints the
 * visible texts of each screen and writes a picture of it to target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("splash", splash);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(OverviewActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("home", home);

        // motion alarm: a motion detector (the simulator's session) reports movements; the overview
        // opens from the drawer, then its history
        app.alarm.tank.SensorManager sensors = (app.alarm.tank.SensorManager) ((App) home.getApplication()).sensorRepository;
        sensors.attachDevice(new ble.device.DeviceInfo("M1", "Motion detector", "AA:01", app.tank.sensor.SensorType.MotionDetector, 0), false);
        ((App) home.getApplication()).settings.saveActiveDirections(java.util.EnumSet.allOf(app.tanks.core.sensor.Direction.class));
        ((App) home.getApplication()).motionSensorService.setActive(true);
        int[] movements = {12, 6, 2, 0};
        for (app.tanks.core.sensor.Direction direction : app.tanks.core.sensor.Direction.values()) {
            for (int i = 0; i <= movements[direction.ordinal()]; i++) {
                sensors.sessionListener.onLevelsReported((ble.motion.MotionSession) sensors.sessions.get("M1"),
                        com.google.common.collect.ImmutableMap.of(direction, new app.tanks.core.sensor.EventCounter(i == 0 ? 0 : 500)));
            }
        }
        OverviewActivity overview = (OverviewActivity) home;
        overview.onNavigationItemSelected(overview.iNavigationView.getMenu().findItem(de.galtario.digicamper.R.id.nav_motion_alarm_system));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("motion-alarm", home);
        overview.getNavController().navigate(de.galtario.digicamper.R.id.action_nav_history);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("motion-history", home);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
