package de.galtario.supersense;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.alarm.tank.SensorManager;
import app.tank.sensor.SignalLevel;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.Tire;
import app.tanks.core.calibration.TirePosition;
import app.tanks.core.calibration.TireRepository;
import ble.motion.ProbeSession;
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

        // tyres: a sensor placed at the front left wheel and one not placed yet, read through the sensor
        // manager's session callbacks (the simulator's sessions connect them within 2 s), then the wheels
        // overview from the drawer
        App application = (App) home.getApplication();
        Tire placed = tyre(application, "SSPS-FL-1a2b3c", TirePosition.FRONT_LEFT);
        Tire unplaced = tyre(application, "SSPS-PS-4d5e6f", null);
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        read(application, placed, 2.1, 24);
        read(application, unplaced, 2.7, 22);
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        overview.onNavigationItemSelected(overview.iNavigationView.getMenu().findItem(de.galtario.digicamper.R.id.nav_wheels_overview));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("wheels", overview);
    }

    private static Tire tyre(App application, String name, TirePosition position) {
        Tire tire = new Tire();
        tire.setIdentifier(name);
        tire.setName(name);
        tire.setDeviceAddress("AA:BB:CC:" + name.substring(8, 10) + ":" + name.substring(10, 12) + ":" + name.substring(12));
        TireRepository tires = (TireRepository) application.vehicleStore;
        tires.insertIfAbsent(tire);
        if (position != null) {
            tires.updatePosition(tire, position);
        }
        ((SensorManager) application.sensorRepository).attachDevice(tire, false);
        return tire;
    }

    private static void read(App application, Tire tire, double bar, double celsius) {
        SensorManager sensors = (SensorManager) application.sensorRepository;
        ProbeSession session = (ProbeSession) sensors.sessions.get(tire.getTankIdentifier());
        sensors.tireListener.onConnected(session);
        sensors.tireListener.onPressure(session, Pressure.fromBar(bar));
        sensors.tireListener.onTemperature(session, Temperature.fromCelsius(celsius));
        sensors.tireListener.onSignal(session, SignalLevel.HighSignal, android.os.SystemClock.elapsedRealtime());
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
