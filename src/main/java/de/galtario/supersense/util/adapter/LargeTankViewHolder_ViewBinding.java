/*
 * Connects a LargeTankViewHolder to its item view. The constructor resolves each id to a view,
 * casts it to the field's declared type and stores it on the holder, and unbind releases those
 * fields again. The holder is kept only so that unbind can reach it; after unbind the binding is
 * spent and cannot be used a second time.
 */
package de.galtario.supersense.util.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;
import de.galtario.supersense.widget.ThreeTextView;
import de.galtario.supersense.widget.WaveView;

public final class LargeTankViewHolder_ViewBinding implements Unbinder {
    public LargeTankViewHolder target;

    public LargeTankViewHolder_ViewBinding(LargeTankViewHolder target, View source) {
        this.target = target;

        target.iMenuButton = Utils.castView(Utils.findRequiredView(source, R.id.menu_indicator, "field 'iMenuButton'"), R.id.menu_indicator,
                "field 'iMenuButton'", ImageButton.class);
        // Only the consumption widget is looked up with plain findViewById instead of
        // findRequiredView, so layouts without R.id.widget leave the field null;
        // LargeTankViewHolder.bind checks for this null case.
        target.iConsumptionIndicatorView = Utils.castView(source.findViewById(R.id.widget), R.id.widget,
                "field 'iConsumptionIndicatorView'", ThreeTextView.class);
        target.iLevelIndicatorView = Utils.castView(Utils.findRequiredView(source, R.id.wave_view, "field 'iLevelIndicatorView'"), R.id.wave_view,
                "field 'iLevelIndicatorView'", WaveView.class);
        target.iNameView = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'iNameView'"), R.id.name, "field 'iNameView'",
                TextView.class);
        target.iSubtitleView = Utils.castView(Utils.findRequiredView(source, R.id.subtext, "field 'iSubtitleView'"), R.id.subtext,
                "field 'iSubtitleView'", TextView.class);
        target.iWarningView = Utils.castView(Utils.findRequiredView(source, R.id.warning, "field 'iWarningView'"), R.id.warning,
                "field 'iWarningView'", ImageView.class);
        target.iDebugInfoView = Utils.castView(Utils.findRequiredView(source, R.id.debug_text, "field 'iDebugInfoView'"), R.id.debug_text,
                "field 'iDebugInfoView'", TextView.class);
        target.iTemperatureIcon = Utils.castView(Utils.findRequiredView(source, R.id.temperature_icon, "field 'iTemperatureIcon'"),
                R.id.temperature_icon, "field 'iTemperatureIcon'", ImageView.class);
        target.iTemperatureValue = Utils.castView(Utils.findRequiredView(source, R.id.temperature_value, "field 'iTemperatureValue'"),
                R.id.temperature_value, "field 'iTemperatureValue'", TextView.class);
    }

    /**
     * Throws on a second call. The holder reference is dropped first, then every view field is set
     * to null so the holder no longer refers to the views.
     */
    @Override
    public void unbind() {
        LargeTankViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iMenuButton = null;
        target.iConsumptionIndicatorView = null;
        target.iLevelIndicatorView = null;
        target.iNameView = null;
        target.iSubtitleView = null;
        target.iWarningView = null;
        target.iDebugInfoView = null;
        target.iTemperatureIcon = null;
        target.iTemperatureValue = null;
    }
}
