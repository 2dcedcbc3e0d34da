/*
 * Binds a HeaderViewHolder to a header row. The title view is required, the progress bar is looked
 * up without the required check, and the development-mode color is resolved from the row's context
 * once per holder.
 */
package de.galtario.supersense.ng.ui.discovery;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class DevicesAdapter$HeaderViewHolder_ViewBinding implements Unbinder {

	public DevicesAdapter.HeaderViewHolder target;

	public DevicesAdapter$HeaderViewHolder_ViewBinding(DevicesAdapter.HeaderViewHolder target, View source) {
		this.target = target;

		// text1 is the platform id, so both the platform one-line layout and the discovery header
		// layout can supply the title.
		target.iTitleView = Utils.castView(Utils.findRequiredView(source, android.R.id.text1, "field 'iTitleView'"), android.R.id.text1,
				"field 'iTitleView'", TextView.class);
		// Optional view: not every header layout contains it
		target.iLoadingView = Utils.castView(source.findViewById(R.id.progress_circular), R.id.progress_circular, "field 'iLoadingView'", ProgressBar.class);
		// The color is a primitive copied into the holder, so unbind has nothing to clear for it.
		target.iDevelopmentLoadingColor = ContextCompat.getColor(source.getContext(), R.color.development_mode_indicator_color);
	}

	@Override
	public void unbind() {
		DevicesAdapter.HeaderViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iTitleView = null;
		target.iLoadingView = null;
	}
}
