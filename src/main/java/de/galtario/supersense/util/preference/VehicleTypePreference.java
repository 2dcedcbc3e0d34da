/*
 * A list preference for the vehicle type that shows an icon beside the entry, chosen from the type
 * the application's settings currently report. onBindViewHolder captures the icon view with id
 * icon2, and persistString refreshes it after each stored choice, so the picture follows the
 * latest value.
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

public class VehicleTypePreference extends ListPreference {
    public final TireBase store;
    @Nullable
    public ImageView iconView;

    public VehicleTypePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast to App here and the cast to SettingsStore in updateIcon throw if the
        // application or its settings are of another class.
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
        // iconView stays null until the preference is first bound, so calls before that do
        // nothing.
        if (iconView == null) return;

        // Types 0 to 5 each map to one drawable, with 5 sharing the two-wheel trailer icon that
        // TrailerTypePreference uses; any other value leaves the previous image in place.
        switch (((SettingsStore) store).getVehicleType()) {
            case 0:
                iconView.setImageResource(R.drawable.ic_vehicle_type_bicycle);
                break;
            case 1:
                iconView.setImageResource(R.drawable.ic_vehicle_type_bike);
                break;
            case 2:
                iconView.setImageResource(R.drawable.ic_vehicle_type_car);
                break;
            case 3:
                iconView.setImageResource(R.drawable.ic_vehicle_type_4tires_truck);
                break;
            case 4:
                iconView.setImageResource(R.drawable.ic_vehicle_type_6tires_truck);
                break;
            case 5:
                iconView.setImageResource(R.drawable.ic_trailer_2_wheels);
                break;
            default:
                return;
        }
    }
}
