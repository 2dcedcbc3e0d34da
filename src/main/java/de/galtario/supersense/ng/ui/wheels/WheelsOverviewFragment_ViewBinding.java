/*
 * Fills the fragment's bound views, trailer color and half-spacing pixel size from the inflated
 * layout and its resources, and clears the view fields on unbind.
 */
package de.galtario.supersense.ng.ui.wheels;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.galtario.digicamper.R;

public final class WheelsOverviewFragment_ViewBinding 
	implements Unbinder {

	public WheelsOverviewFragment target;

	/**
	 * findRequiredView throws when an id is missing from the layout, and castView throws when the
	 * view has a different type, so a layout mismatch fails at bind time.
	 */
	public WheelsOverviewFragment_ViewBinding(
		WheelsOverviewFragment target, 
		View source) {
		
		this.target = target;

		target.iListView = Utils.castView(Utils.findRequiredView(source, 
			R.id.list, 
			"field 'iListView'"), 
			R.id.list, "field 'iListView'", RecyclerView.class);
		
		target.iTrailerToggleView = Utils.castView(Utils.findRequiredView(source, 
			R.id.trailer_icon, 
			"field 'iTrailerToggleView'"), 
			R.id.trailer_icon, "field 'iTrailerToggleView'", FloatingActionButton.class);
		
		target.iTrailerHandleView = Utils.findRequiredView(source, 
			R.id.trailer_handle, 
			"field 'iTrailerHandleView'");
		
		Context context = source.getContext();
		
		Resources res = context.getResources();
		
		target.iTrailerItemBackgroundColor = ContextCompat.getColor(context, 
			R.color.trailer_background);
		
		// getDimensionPixelSize converts the dimension to whole pixels.
		target.iItemSpacingHalf = res.getDimensionPixelSize(
			R.dimen.wheel_grid_half_spacing);
	}

	@Override
	public void unbind() {

		WheelsOverviewFragment target = this.target;
		
		if (target == null) {
			
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		// target is cleared first, so a second unbind throws. The color and spacing ints stay set.
		this.target = null;

		target.iListView = null;
		
		target.iTrailerToggleView = null;
		
		target.iTrailerHandleView = null;
	}
}
