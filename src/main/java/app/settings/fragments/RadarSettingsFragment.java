package app.settings.fragments;

import android.os.Build;
import android.os.Bundle;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import app.location.provider.system.LocationStateProvider;
import app.component.ComponentRegistry;
import app.util.PermissionUtils;
import app.radar.data.store.RadarDataStore;
import app.radar.live.config.LiveModeSettings;

import com.google.android.gms.location.LocationRequest;

import de.galtario.digicamper.R;

import e.g.a.b.l.k0;
import e.g.a.b.l.l0;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Radar settings. Turning live mode on first goes through foreground permission, background
 * permission and location services, one step per attempt.
 */
public final class RadarSettingsFragment extends InjectableFragment {
    public static final int DEFAULT_FLAGS = 0;

    public LocationStateProvider locationProvider;

    public LiveModeSettings liveModeSettings;

    public RadarDataStore settingsRepository;

    public ComponentRegistry deviceRepository;

    public b.a.e.c_2<String[]> foregroundPermissionLauncher;

    public b.a.e.c_2<String[]> backgroundPermissionLauncher;

    public b.a.e.c_2<b.a.e.g_2> locationSettingsLauncher;

    /**
     * Steps listed here are skipped by requestPermissionsIfNeeded; the set is emptied on inflation
     * and on every new toggle.
     */
    public final Set<PermissionGroup> pendingPermissionChecks = new HashSet<>();

    @Override
    public void v2(Bundle pBundle, String pRootKey) {
        y2(R.xml.preferences_radar, null);
        Preference prefPreference = D("pref_radar_live_mode_enabled");
        if (prefPreference != null) {
            // enable or disable the live mode switch and notify its dependents
            boolean enabled = this.liveModeSettings.isEnabled();
            // Acts only on a real change, so dependents are not notified again with the same
            // state.
            if (prefPreference.y != enabled) {
                prefPreference.y = enabled;
                prefPreference.y(prefPreference.Y());
                prefPreference.x();
            }
        }
        this.pendingPermissionChecks.clear();
    }

    @Override
    public void t1(Bundle savedInstanceState) {
        super.t1(savedInstanceState);
        // All three launchers are created here and released in y1.
        this.foregroundPermissionLauncher = Z1(new b.a.e.h.c_2(), new ForegroundPermissionListener(this));
        this.backgroundPermissionLauncher = Z1(new b.a.e.h.c_2(), new BackgroundPermissionListener(this));
        this.locationSettingsLauncher = Z1(new b.a.e.h.e_2(), new LocationResultListener(this));
    }

    @Override
    public boolean onPreferenceChange(Preference pPreference, Object pValue) {
        String key = pPreference.u_3;
        key.hashCode();
        if (!key.equals("pref_radar_live_mode_enabled")) {
            return true;
        }
        this.pendingPermissionChecks.clear();
        // switching on is refused while permissions or location services are still missing
        boolean result = !(((Boolean) pValue).booleanValue() && (requestPermissionsIfNeeded() || !hasLocationPermission()));
        if (result) {
            this.j0.post(new PermissionStateRunnable(this));
        }
        return result;
    }


    /**
     * True only if fine and coarse location are both granted and the location state is not 0.
     */
    public final boolean hasLocationPermission() {
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        return PermissionUtils.hasPermissions(c2(), permissions) && this.locationProvider.getState() != 0;
    }


    /**
     * Starts at most one request per call and returns true if it did; false means every step is
     * satisfied or already tried.
     */
    public final boolean requestPermissionsIfNeeded() {
        if (!this.pendingPermissionChecks.contains(PermissionGroup.ForegroundPermissions)) {
            String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            if (!PermissionUtils.hasPermissions(c2(), permissions)) {
                this.foregroundPermissionLauncher.a(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, null);
                return true;
            }
        }
        // Background location is a separate permission from API level 29; older versions skip this
        // step.
        if (!this.pendingPermissionChecks.contains(PermissionGroup.BackgroundPermissions)
                && Build.VERSION.SDK_INT >= 29
                && !PermissionUtils.hasPermission(c2(), "android.permission.ACCESS_BACKGROUND_LOCATION")) {
            this.backgroundPermissionLauncher.a(new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, null);
            return true;
        }
        // Asks for a settings check with one default location request; the result is passed to
        // LocationSettingsListener.
        if (!this.pendingPermissionChecks.contains(PermissionGroup.LocationServices)
                && this.locationProvider.getState() == 0) {
            // check the location settings and let the user resolve them
            androidx.fragment.app.FragmentActivity activity = a2();
            e.g.a.b.d.l.a_2.g_2<e.g.a.b.g.d.q_2> api = e.g.a.b.h.c_2.a;
            e.g.a.b.h.h_2 client = new e.g.a.b.h.h_2(activity);
            ArrayList<LocationRequest> locationRequests = new ArrayList<>();
            locationRequests.add(new LocationRequest());
            e.g.a.b.l.k_2<e.g.a.b.h.e_2> settingsTask = client.c(new e.g.a.b.h.d_2(locationRequests, true, false, null));
            androidx.fragment.app.FragmentActivity callbackActivity = a2();
            LocationSettingsListener locationSettingsListener = new LocationSettingsListener(this);
            l0 taskImpl = (l0) settingsTask;
            Objects.requireNonNull(taskImpl);
            e.g.a.b.l.y callback = new e.g.a.b.l.y<>(e.g.a.b.l.m_2.a, locationSettingsListener);
            taskImpl.b.a(callback);
            k0.j(callbackActivity).k(callback);
            taskImpl.u();
            return true;
        }
        return false;


    }

    /**
     * Retries the chain after a step finishes and checks the switch only when nothing more has to
     * be asked.
     */
    public final void enableLiveModeIfReady() {
        if (!requestPermissionsIfNeeded() && hasLocationPermission()) {
            ((CheckBoxPreference) requirePreference("pref_radar_live_mode_enabled")).a0(true);
            this.j0.post(new PermissionStateRunnable(this));
        }
    }

    /**
     * Releases all three launchers; they must not be used after this.
     */
    @Override
    public void y1() {
        P = true;
        this.foregroundPermissionLauncher.b();
        this.backgroundPermissionLauncher.b();
        this.locationSettingsLauncher.b();
    }

    public enum PermissionGroup {
        ForegroundPermissions,
        BackgroundPermissions,
        LocationServices
    }
}
