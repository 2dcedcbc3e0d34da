/*
 * Wires a SeekBarPreference2's seek bar and value label to the views with ids seekbar and
 * seekbar_value inside a given view, and detaches them again on unbind.
 */
package de.galtario.supersense.util.preference;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public final class SeekBarPreference2_ViewBinding implements Unbinder {
    public SeekBarPreference2 target;

    public SeekBarPreference2_ViewBinding(SeekBarPreference2 target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // is not of the expected class, so a layout missing either view fails here at bind time
        // rather than later.
        target.iSeekbar = Utils.castView(Utils.findRequiredView(source, R.id.seekbar, "field 'iSeekbar'"), R.id.seekbar, "field 'iSeekbar'", SeekBar.class);
        target.iSeekbarValueLabel = Utils.castView(Utils.findRequiredView(source, R.id.seekbar_value, "field 'iSeekbarValueLabel'"), R.id.seekbar_value, "field 'iSeekbarValueLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        SeekBarPreference2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before the fields means a second unbind call throws instead of running
        // again.
        this.target = null;

        target.iSeekbar = null;
        target.iSeekbarValueLabel = null;
    }
}
