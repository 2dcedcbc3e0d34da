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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import b.b.c.j_2;
import b.b.c.m_2;
import b.n.b.m0;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

import app.main.ShareSensorsDirections;
import app.branding.BrandingSettings;
import app.dialogs.ActionClickListener;
import app.dialogs.AppUtils;
import app.radar.deeplink.RadarUtils;

/**
 * Hosts the about screen. A fragment placed into R.id.about_content shows the app name, version,
 * privacy policy, device id and a library list.
 */
public class AboutActivity extends m_2 {

    public int initialTab = 0;
    public Toolbar toolbar;
    public BrandingSettings settingsHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        final App app = (App) getApplicationContext();
        settingsHolder = app.brandingSettings;

        // The keep-screen-on preference is read only here, so a change made while this screen is
        // open applies the next time it is created.
        final boolean screenOnFlag = RadarUtils.isKeepScreenOn(this);
        AppUtils.setKeepScreenOn(this, screenOnFlag);

        toolbar = findViewById(R.id.toolbar);

        int colorResource = b.i.c.a_2.b(this, R.color.settings_support);
        toolbar.setBackgroundColor(colorResource);

        l0(toolbar);
        b.b.c.a_2 supportActionBar = V();
        if( supportActionBar != null )
            supportActionBar.n( true );

        // - set color of status bar
        int statusBarColor = AppUtils.darken(colorResource);

        Window window = getWindow();
        // Without this flag the window does not draw the status bar background, and
        // setStatusBarColor below has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor( statusBarColor );

        String version = getString(R.string.version_format, "1.05.030_live_005", 30);

        e.k.a.b_2 config = new e.k.a.b_2();
        config.n = true;
        config.q = true;
        config.s = true;
        config.t = true;
        config.p = getString(R.string.app_name);
        config.s = false;
        config.o = version;
        config.u = getString(R.string.privacypolicy);
        config.w = getString(R.string.action_about_device_id, app.getDeviceId());
        config.m = true;
        config.r = getString(R.string.about_desc);
        config.l = true;
        config.j = e.k.a.a_2.i(ShareSensorsDirections.class.getFields());
        config.k = new String[]{
                "nordicble",
                "support_cardview",
                "recyclerview_v7",
                "design",
                "support_v4",
                "preference_v7",
                "preference_v14",
        };
        Bundle data = new Bundle();
        // The whole config reaches the fragment as one Serializable under the key "data".
        data.putSerializable("data", config);

        b.n.b.m_2 fragment = new e.k.a.g.a_2();
        fragment.i2(data);
        // Click id 1 opens the privacy policy and returns true. Id 2 copies the device id and
        // shows a toast. Every other id returns false.
        e.k.a.c_2.a_2 listener = new e.k.a.c_2.a_2() {
            public boolean a(View v, int clickId) {
                switch (clickId) {
                    case 1: {
                        // Opens the privacy policy in a browser
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(getString(R.string.privacy_policy_url)));
                            startActivity(i);
                        } catch (ActivityNotFoundException exception) {
                            AboutActivity activity = AboutActivity.this;
                            if (activity != null) {
                                j_2.a_2 builder = new j_2.a_2(activity);
                                AlertController.b_2 params = builder.a;
                                params.d = params.a.getText(R.string.action_about);
                                params.f = params.a.getText(R.string.nobrowserinstalled);
                                params.k = true;
                                builder.e(R.string.word_ok, new ActionClickListener(null));

                                j_2 alert = builder.a();
                                alert.show();
                            }
                        }
                        return true;
                    }
                    case 2: {
                        AppUtils.copyToClipboard(AboutActivity.this, app.getDeviceId());
                        Toast.makeText(AboutActivity.this, R.string.action_about_device_id_copied_message, Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                return false;
            }
        };
        e.k.a.c_2.a().b = listener;

        FragmentManager fragman = N();
        m0 transaction = new b.n.b.a_2(fragman);
        transaction.h(R.id.about_content, fragment);
        transaction.d();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        int id = item.getItemId();

        // The home arrow enabled in onCreate acts exactly like the back key.
        if ( id == android.R.id.home )
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected( item );
    }

}
