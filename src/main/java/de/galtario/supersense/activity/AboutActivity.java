/*
 * Shows the app's about screen by configuring the AboutLibraries list and embedding its support
 * fragment in the about_content container, with the toolbar and status bar colored from the
 * settings_support color. A listener registered on the library's global LibsConfiguration
 * singleton handles the two special header buttons and a long press on the app icon. The first
 * button opens the privacy policy link and the second copies the device identifier; the long press
 * opens the brand chooser. onDestroy takes that listener off the singleton again, so the singleton
 * stops calling into a destroyed activity.
 */
package de.galtario.supersense.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

import app.main.ShareSensorsDirections;
import app.branding.BrandingSettings;
import app.dialogs.ActionClickListener;
import app.dialogs.AppUtils;
import app.radar.deeplink.RadarUtils;

public class AboutActivity extends AppCompatActivity {

    public int initialTab = 0;
    public Toolbar toolbar;
    public BrandingSettings settingsHolder;
    /**
     * Kept so onDestroy can tell whether the global LibsConfiguration still holds this instance's
     * listener.
     */
    private com.mikepenz.aboutlibraries.LibsConfiguration.LibsListener libsListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        final App app = (App) getApplicationContext();
        settingsHolder = app.brandingSettings;

        // The keep-screen-on preference is read and applied once, when the screen is created.
        final boolean screenOnFlag = RadarUtils.isKeepScreenOn(this);
        AppUtils.setKeepScreenOn(this, screenOnFlag);

        toolbar = findViewById(R.id.toolbar);

        // colorResource holds the resolved ARGB color value, not a resource id; the same value is
        // darkened below for the status bar.
        int colorResource = androidx.core.content.ContextCompat.getColor(this, R.color.settings_support);
        toolbar.setBackgroundColor(colorResource);

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        // The up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
        if( supportActionBar != null )
            supportActionBar.setDisplayHomeAsUpEnabled( true );

        // - set color of status bar
        int statusBarColor = AppUtils.darken(colorResource);

        Window window = getWindow();
        // Without this flag the window does not draw the system bar background, and
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor( statusBarColor );

        // Fills the version_format string with the fixed version name and code passed as its two
        // format arguments.
        String version = getString(R.string.version_format, "1.05.030_live_005", 30);

        // Every setting must be made before the builder is put into the Bundle below, since the
        // fragment reads it from there.
        com.mikepenz.aboutlibraries.LibsBuilder config = new com.mikepenz.aboutlibraries.LibsBuilder();
        config.setAboutShowIcon(true);
        config.setAboutShowVersion(true);
        config.setAboutShowVersionName(true);
        config.setAboutShowVersionCode(true);
        config.setAboutAppName(getString(R.string.app_name));
        config.setAboutShowVersionName(false);
        config.setAboutVersionString(version);
        // Special 1 and Special 2 become the two extra header buttons; their order matches the
        // case numbers in onExtraClicked.
        config.setAboutAppSpecial1(getString(R.string.privacypolicy));
        config.setAboutAppSpecial2(getString(R.string.action_about_device_id, app.getDeviceIdentifier()));
        config.setShowVersion(true);
        config.setAboutDescription(getString(R.string.about_desc));
        config.setShowLicense(true);
        // Hands the library the R.string fields by reflection so it can look up library
        // definitions stored as string resources.
        config.withFields(R.string.class.getFields());
        config.setInternalLibraries(new String[]{
                "nordicble",
                "support_cardview",
                "recyclerview_v7",
                "design",
                "support_v4",
                "preference_v7",
                "preference_v14",
        });
        Bundle data = new Bundle();
        // LibsSupportFragment takes its configuration from the "data" argument, so the key must
        // stay as it is.
        data.putSerializable("data", config);

        androidx.fragment.app.Fragment fragment = new com.mikepenz.aboutlibraries.ui.LibsSupportFragment();
        fragment.setArguments(data);
        com.mikepenz.aboutlibraries.LibsConfiguration.LibsListener listener = new com.mikepenz.aboutlibraries.LibsConfiguration.LibsListener() {
            public boolean onExtraClicked(View v, com.mikepenz.aboutlibraries.Libs.SpecialButton button) {
                // Adding 1 maps the first special button (ordinal 0) to case 1 and the second
                // (ordinal 1) to case 2; any other button falls through to return false.
                int clickId = button.ordinal() + 1;
                switch (clickId) {
                    case 1: {
                        // Opens the privacy policy in a browser
                        try {
                            // If no app can handle ACTION_VIEW for the URL, startActivity throws
                            // ActivityNotFoundException, which is caught below to show a dialog
                            // instead.
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(getString(R.string.privacy_policy_url)));
                            startActivity(i);
                        } catch (ActivityNotFoundException exception) {
                            AboutActivity activity = AboutActivity.this;
                            if (activity != null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle(R.string.action_about);
                                builder.setMessage(R.string.nobrowserinstalled);
                                builder.setCancelable(true);
                                builder.setPositiveButton(R.string.word_ok, new ActionClickListener(null));

                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }
                        return true;
                    }
                    case 2: {
                        // Copies the same identifier shown in the Special 2 button text and
                        // confirms with a short toast.
                        AppUtils.copyToClipboard(AboutActivity.this, app.getDeviceIdentifier());
                        Toast.makeText(AboutActivity.this, R.string.action_about_device_id_copied_message, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                return false;
            }

            public void onIconClicked(View v) {
            }

            public boolean onLibraryAuthorClicked(View v, com.mikepenz.aboutlibraries.entity.Library library) {
                return false;
            }

            public boolean onLibraryContentClicked(View v, com.mikepenz.aboutlibraries.entity.Library library) {
                return false;
            }

            public boolean onLibraryBottomClicked(View v, com.mikepenz.aboutlibraries.entity.Library library) {
                return false;
            }

            // A long press on the header icon opens the brand chooser; returning true marks the
            // press as consumed.
            public boolean onIconLongClicked(View v) {
                showBrandChooser();
                return true;
            }

            public boolean onLibraryAuthorLongClicked(View v, com.mikepenz.aboutlibraries.entity.Library library) {
                return false;
            }

            public boolean onLibraryContentLongClicked(View v, com.mikepenz.aboutlibraries.entity.Library library) {
                return false;
            }

            public boolean onLibraryBottomLongClicked(View v, com.mikepenz.aboutlibraries.entity.Library library) {
                return false;
            }
        };
        libsListener = listener;
        // This registration is global and outlives the activity unless onDestroy clears it.
        com.mikepenz.aboutlibraries.LibsConfiguration.INSTANCE.setListener(listener);

        FragmentManager fragman = getSupportFragmentManager();
        FragmentTransaction transaction = fragman.beginTransaction();
        // replace swaps out any fragment already in about_content instead of stacking a second
        // list on top.
        transaction.replace(R.id.about_content, fragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // The singleton is cleared only while it still holds this instance's listener, so a
        // listener set meanwhile by another AboutActivity instance is left in place.
        if (com.mikepenz.aboutlibraries.LibsConfiguration.INSTANCE.getListener() == libsListener) {
            com.mikepenz.aboutlibraries.LibsConfiguration.INSTANCE.setListener(null);
        }
        libsListener = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        int id = item.getItemId();

        // Home is the up arrow enabled in onCreate; it behaves like the back button.
        if ( id == android.R.id.home )
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected( item );
    }


    /**
     * Lists the brands; choosing one stores it and restarts the app (BrandSelectListener).
     */
    public final void showBrandChooser() {
        // Copying the map's values into a list fixes one index order, shared by the dialog items
        // and BrandSelectListener. The cast throws ClassCastException if the settings object is
        // not a BrandingConfig.
        final java.util.List<BrandingSettings.Brand> brands =
                new java.util.ArrayList<>(((app.branding.BrandingConfig) settingsHolder).brands.values());
        // Lists.transform returns a lazy view that maps each brand through BrandNameMapper when
        // read; each result is cast to Integer and used as a string resource id.
        final java.util.List<Object> nameIds = com.google.common.collect.Lists.transform(brands, app.ui.listeners.BrandNameMapper.INSTANCE);
        final CharSequence[] names = new CharSequence[brands.size()];
        for (int i = 0; i < names.length; i++) {
            // names[i] lines up with brands.get(i), so the index the dialog reports picks the
            // matching brand.
            names[i] = getString((Integer) nameIds.get(i));
        }
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setItems(names, new app.ui.listeners.BrandSelectListener(this, brands))
                .show();
    }
}
