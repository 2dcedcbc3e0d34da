/*
 * A list preference for the trailer type that shows an icon beside the entry, picked from the type
 * currently held by the application's settings. The icon view is found on each bind and refreshed
 * both then and after every persisted choice.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import app.tank.sensor.SettingsStore;
import app.tanks.core.calibration.TireBase;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

public class TrailerTypePreference extends ListPreference {
    public final TireBase store;

    @Nullable
    public ImageView iconView;

    public TrailerTypePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The application context must be the App class, and its settings must be a SettingsStore
        // for updateIcon's cast, or the casts throw.
        store = ((App) context.getApplicationContext()).settings;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        iconView = (ImageView) holder.findViewById(android.R.id.icon2);
        updateIcon();
    }

    @Override
    public boolean persistString(@Nullable String value) {
        boolean result = super.persistString(value);
        updateIcon();
        return result;
    }

    public final void updateIcon() {
        // Before the first bind there is no view to update, so the call does nothing.
        if (iconView == null) return;

        switch (((SettingsStore) store).getTrailerType()) {
            case 1:
                iconView.setImageResource(R.drawable.ic_trailer_2_wheels);
                break;
            case 2:
                iconView.setImageResource(R.drawable.ic_trailer_4_wheels);
                break;
            // Any other trailer type leaves the current image unchanged.
            default:
                return;
        }
    }
}
