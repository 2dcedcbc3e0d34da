/*
 * Handles a choice in the About screen's brand dialog: it picks the brand at the tapped position,
 * stores its id as current_brand when the branding config knows that id, and then schedules a
 * process restart 500 ms later on the main thread.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import de.galtario.supersense.activity.AboutActivity;

import app.branding.BrandingConfig;
import app.branding.BrandingSource;

import java.util.List;

public final class BrandSelectListener implements DialogInterface.OnClickListener {
    public final AboutActivity activity;
    public final List brands;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AboutActivity aboutActivity = this.activity;
        BrandingSource source = aboutActivity.settingsHolder;
        // The index comes from the dialog and must lie within the brands list given at
        // construction, else get throws.
        BrandingSource.Brand brand = (BrandingSource.Brand) this.brands.get(i);
        BrandingConfig config = (BrandingConfig) source;
        boolean selected;
        // An id missing from the config's brands leaves the stored brand unchanged and skips the
        // restart.
        if (!config.brands.containsKey(brand.id)) {
            selected = false;
        } else {
            config.preferences.edit().putString("current_brand", brand.id).apply();
            selected = true;
        }
        if (selected) {
            // Restart the app shortly so the new brand takes effect
            new Handler(Looper.getMainLooper()).postDelayed(new AboutRestartTask(aboutActivity), 500L);
        }
    }

    public BrandSelectListener(AboutActivity aboutActivity, List list) {
        this.activity = aboutActivity;
        this.brands = list;
    }
}
