/*
 * Radar settings screen that lets the live-mode switch turn on only once location access is in
 * place. Turning it on runs requestPermissionsIfNeeded, which launches at most one step per call:
 * foreground location permissions, then background location on API 29 and later, then a
 * location-settings check. Each step reports back through a launcher registered in onCreate or a
 * task listener, and enableLiveModeIfReady can then re-run the chain and tick the switch itself.
 * pendingPermissionChecks names the steps to skip; this class's own methods only clear it, at
 * screen creation and on each live-mode change.
 */
package app.settings.fragments;

import android.os.Build;
import android.os.Bundle;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import app.location.state.LocationStateProvider;
import app.component.ComponentRegistry;
import app.util.PermissionUtils;
import app.radar.data.store.RadarDataStore;
import app.places.remote.toggle.Toggle;

import com.google.android.gms.location.LocationRequest;

import de.galtario.digicamper.R;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class RadarSettingsFragment extends InjectableFragment {
    public static final int DEFAULT_FLAGS = 0;

    public LocationStateProvider locationProvider;

    public Toggle liveModeSettings;

    public RadarDataStore settingsRepository;

    public ComponentRegistry deviceRepository;

    public androidx.activity.result.ActivityResultLauncher<String[]> foregroundPermissionLauncher;

    public androidx.activity.result.ActivityResultLauncher<String[]> backgroundPermissionLauncher;

    public androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> locationSettingsLauncher;

    /**
     * Steps listed here are skipped by requestPermissionsIfNeeded; being a set, each group counts
     * once.
     */
    public final Set<PermissionGroup> pendingPermissionChecks = new HashSet<>();

    @Override
    public void onCreatePreferences(Bundle pBundle, String pRootKey) {
        // A null root key loads the whole radar XML. This method runs from inside super.onCreate,
        // so liveModeSettings must already be set by then.
        setPreferencesFromResource(R.xml.preferences_radar, null);
        Preference prefPreference = findPreference("pref_radar_live_mode_enabled");
        if (prefPreference != null) {
            // enable or disable the live mode switch and notify its dependents
            boolean enabled = this.liveModeSettings.isEnabled();
            prefPreference.setEnabled(enabled);
        }
        // A fresh screen starts with no skipped steps, so the first switch attempt checks all
        // three.
        this.pendingPermissionChecks.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launchers are registered in onCreate because registerForActivityResult has to be called
        // before the fragment is started; onDestroy unregisters all three.
        this.foregroundPermissionLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), new ForegroundPermissionListener(this));
        this.backgroundPermissionLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), new BackgroundPermissionListener(this));
        this.locationSettingsLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult(), new LocationResultListener(this));
    }

    @Override
    public boolean onPreferenceChange(Preference pPreference, Object pValue) {
        String key = pPreference.getKey();
        key.hashCode();
        // Every other preference change is accepted without checks.
        if (!key.equals("pref_radar_live_mode_enabled")) {
            return true;
        }
        // Clearing first makes each attempt re-evaluate all three steps instead of reusing earlier
        // skips.
        this.pendingPermissionChecks.clear();
        // switching on is refused while permissions or location services are still missing
        boolean result = !(((Boolean) pValue).booleanValue() && (requestPermissionsIfNeeded() || !hasLocationPermission()));
        if (result) {
            // Accepted changes post PermissionStateRunnable, which runs after this handler has
            // returned.
            this.getListView().post(new PermissionStateRunnable(this));
        }
        return result;
    }


    /**
     * True only when both fine and coarse location are granted and the provider state is not 0;
     * holding just one of the two permissions is not enough.
     */
    public final boolean hasLocationPermission() {
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        return PermissionUtils.hasAll(requireContext(), permissions) && this.locationProvider.getState() != 0;
    }


    /**
     * Returns true as soon as one request or check has been launched, so the caller must wait for
     * that result before asking again; false means every remaining step is already satisfied or
     * listed as skipped.
     */
    public final boolean requestPermissionsIfNeeded() {
        if (!this.pendingPermissionChecks.contains(PermissionGroup.ForegroundPermissions)) {
            String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            if (!PermissionUtils.hasAll(requireContext(), permissions)) {
                this.foregroundPermissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, null);
                return true;
            }
        }
        // Background location is a separate permission only from API 29; on older versions this
        // step is passed over.
        if (!this.pendingPermissionChecks.contains(PermissionGroup.BackgroundPermissions)
                && Build.VERSION.SDK_INT >= 29
                && !PermissionUtils.has(requireContext(), "android.permission.ACCESS_BACKGROUND_LOCATION")) {
            this.backgroundPermissionLauncher.launch(new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, null);
            return true;
        }
        if (!this.pendingPermissionChecks.contains(PermissionGroup.LocationServices)
                && this.locationProvider.getState() == 0) {
            // check the location settings and let the user resolve them
            androidx.fragment.app.FragmentActivity activity = requireActivity();
            com.google.android.gms.location.SettingsClient client = com.google.android.gms.location.LocationServices.getSettingsClient(activity);
            ArrayList<LocationRequest> locationRequests = new ArrayList<>();
            // A single default LocationRequest is checked against the current location settings.
            locationRequests.add(new LocationRequest());
            com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> settingsTask = client.checkLocationSettings(new com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build());
            androidx.fragment.app.FragmentActivity callbackActivity = requireActivity();
            LocationSettingsListener locationSettingsListener = new LocationSettingsListener(this);
            // Binding the listener to the activity removes it when the activity stops, so a late
            // result does not reach a stopped screen.
            settingsTask.addOnCompleteListener(callbackActivity, locationSettingsListener);
            return true;
        }
        return false;


    }

    /**
     * Re-runs the chain without clearing pendingPermissionChecks, so recorded steps stay skipped.
     * The switch is checked only when nothing is launched and permission and location state are in
     * place. setChecked does not call the change listener, so the runnable is posted here
     * directly.
     */
    public final void enableLiveModeIfReady() {
        if (!requestPermissionsIfNeeded() && hasLocationPermission()) {
            ((CheckBoxPreference) requirePreference("pref_radar_live_mode_enabled")).setChecked(true);
            this.getListView().post(new PermissionStateRunnable(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.foregroundPermissionLauncher.unregister();
        this.backgroundPermissionLauncher.unregister();
        this.locationSettingsLauncher.unregister();
    }

    /**
     * One constant per step of requestPermissionsIfNeeded, in the order the steps run.
     */
    public enum PermissionGroup {
        ForegroundPermissions,
        BackgroundPermissions,
        LocationServices
    }
}
