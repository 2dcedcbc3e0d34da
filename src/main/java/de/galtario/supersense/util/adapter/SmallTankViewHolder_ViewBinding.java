/*
 * Fills and clears the three view fields of a SmallTankViewHolder. The constructor looks each view
 * up by id in the item view and casts it to the field's type, and unbind sets those fields back to
 * null and drops the holder reference.
 */
package de.galtario.supersense.util.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;
import de.galtario.supersense.widget.WaveView;

public final class SmallTankViewHolder_ViewBinding implements Unbinder {
    public SmallTankViewHolder target;

    /**
     * Every view is looked up with findRequiredView, so a layout missing any of these ids fails
     * here, with the field's name in the message, rather than later on a null field.
     */
    public SmallTankViewHolder_ViewBinding(SmallTankViewHolder target, View source) {
        this.target = target;

        target.iLevelIndicatorView = Utils.castView(Utils.findRequiredView(source, R.id.wave_view, "field 'iLevelIndicatorView'"),
                R.id.wave_view, "field 'iLevelIndicatorView'", WaveView.class);
        target.iNameView = Utils.castView(Utils.findRequiredView(source, R.id.text, "field 'iNameView'"), R.id.text,
                "field 'iNameView'", TextView.class);
        target.iWarningView = Utils.castView(Utils.findRequiredView(source, R.id.warning, "field 'iWarningView'"),
                R.id.warning, "field 'iWarningView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SmallTankViewHolder target = this.target;
        // A second unbind throws, because target was nulled by the first call; nulling it before
        // clearing the fields marks this binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iLevelIndicatorView = null;
        target.iNameView = null;
        target.iWarningView = null;
    }
}
