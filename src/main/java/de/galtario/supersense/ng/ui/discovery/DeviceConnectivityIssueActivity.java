/*
 * Hosts a navigation graph under a toolbar whose up arrow first tries the navigation controller
 * and otherwise acts as back. onCreate must run before any up navigation, because it builds the
 * app bar configuration that onSupportNavigateUp hands to NavigationUI.
 */
package de.galtario.supersense.ng.ui.discovery;

import android.os.Bundle;

import app.tank.scheduling.BaseFragment;

import androidx.navigation.Navigation;

import butterknife.ButterKnife;

import de.galtario.digicamper.R;

public final class DeviceConnectivityIssueActivity extends BaseFragment {
    /**
     * Despite its name, holds the app bar configuration with one top-level destination, assigned
     * at the end of onCreate.
     */
    public androidx.navigation.ui.AppBarConfiguration navController;

    @Override
    public boolean onSupportNavigateUp() {
        if (androidx.navigation.ui.NavigationUI.navigateUp(Navigation.findNavController(this, R.id.nav_host_fragment), navController)) {
            return true;
        }
        // When the controller cannot go up, for example at the top-level destination, the back
        // dispatcher handles it; true is returned in both cases.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle inSavedInstanceState) {
        super.onCreate(inSavedInstanceState);
        setContentView(R.layout.activity_device_connectivity_issue);
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(findViewById(R.id.toolbar));

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        navController = new androidx.navigation.ui.AppBarConfiguration.Builder(R.id.nav_known_samsung_issue).build();
    }
}
