/*
 * Keeps one persisted boolean, the calibrated flag, and shows an image in the row only when that
 * flag is true; when it is false the image is set to GONE. onSetInitialValue reads the stored
 * boolean, using the default value or false when there is none. onBindViewHolder looks up the
 * image view again through ButterKnife each time the row is bound. The initial value can arrive
 * before any row view exists, so visibility is applied there only when the image field is already
 * set.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;

import app.utils.AppUtils;

public class CalibrateSpecificTankPreference extends Preference {

    @BindView(R.id.calibrate_tank_image)
    public ImageView iCalibrateImageView;

    /**
     * Stays false until onSetInitialValue loads the stored value. Each later bind reads it again
     * to set the image's visibility.
     */
    public boolean calibrated = false;

    public CalibrateSpecificTankPreference(Context context) {
        this(context, null);
    }

    public CalibrateSpecificTankPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.calibrateTankPreferenceStyle);
    }

    public CalibrateSpecificTankPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.Preference_CalibrateTankPreference);
    }

    public CalibrateSpecificTankPreference(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Binding again on every call points iCalibrateImageView at the view of the row as
        // currently recycled, so the visibility below acts on the image actually on screen.
        ButterKnife.bind(this, holder.itemView);

        iCalibrateImageView.setVisibility(calibrated ? View.VISIBLE : View.GONE);
    }

    @Override public void onSetInitialValue(Object defaultValue) {
        // A missing or null default counts as false before the stored boolean is read.
        Boolean defaultCalibrated = AppUtils.castOrNull(defaultValue, Boolean.class);
        calibrated = getPersistedBoolean(
                defaultCalibrated == null ? Boolean.FALSE : defaultCalibrated);

        // The field is still null when the initial value is set before the first bind. In that
        // case the next onBindViewHolder applies the visibility.
        if (iCalibrateImageView != null) {
            iCalibrateImageView.setVisibility(calibrated ? View.VISIBLE : View.GONE);
        }
    }

    // Public, so the settings screen can reload the stored value of this preference.
    @Override public boolean shouldPersist() {
        return super.shouldPersist();
    }

    @Override public void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        super.onSetInitialValue(restorePersistedValue, defaultValue);
    }
}
