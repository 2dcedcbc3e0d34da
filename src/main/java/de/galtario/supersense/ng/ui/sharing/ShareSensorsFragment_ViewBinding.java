/*
 * Fills a ShareSensorsFragment's view fields, grid spacings and column and row counts from a given
 * root view and its resources, and clears the view fields again on unbind. The constructor does
 * every lookup at once. unbind works once per binding and throws if called a second time.
 */
package de.galtario.supersense.ng.ui.sharing;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class ShareSensorsFragment_ViewBinding implements Unbinder {
    public ShareSensorsFragment target;

    public ShareSensorsFragment_ViewBinding(ShareSensorsFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, and castView throws when
        // the view has another type. Both name the field in their message.
        target.iContainerScrollView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_scroll, "field 'iContainerScrollView'"), R.id.share_sensors_scroll, "field 'iContainerScrollView'", NestedScrollView.class);
        target.iFillLevelsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_list_of_fluid_sensors, "field 'iFillLevelsRecyclerView'"), R.id.share_sensors_list_of_fluid_sensors, "field 'iFillLevelsRecyclerView'", RecyclerView.class);
        target.iTirePressureRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_list_of_tire_pressure_sensors, "field 'iTirePressureRecyclerView'"), R.id.share_sensors_list_of_tire_pressure_sensors, "field 'iTirePressureRecyclerView'", RecyclerView.class);
        target.iFillLevelsTitleView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_fill_levels_sensors_text, "field 'iFillLevelsTitleView'"), R.id.share_sensors_fill_levels_sensors_text, "field 'iFillLevelsTitleView'", TextView.class);
        target.iTirePressureTitleView = Utils.castView(Utils.findRequiredView(source, R.id.share_sensors_tire_pressure_sensors, "field 'iTirePressureTitleView'"), R.id.share_sensors_tire_pressure_sensors, "field 'iTirePressureTitleView'", TextView.class);

        // Resources come from the root view's context. getDimensionPixelSize turns the spacings
        // into whole pixels.
        Resources res = source.getContext().getResources();
        target.iTanksGridHorizontalSpacing = res.getDimensionPixelSize(R.dimen.share_sensors_grid_spacing_horizontal);
        target.iTanksGridVerticalSpacing = res.getDimensionPixelSize(R.dimen.share_sensors_grid_spacing_vertical);
        target.iSensorsColumnCount = res.getInteger(R.integer.share_sensors_grid_columns_count);
        target.iSensorsRowCount = res.getInteger(R.integer.share_sensors_grid_rows_count);
    }

    @Override
    public void unbind() {
        ShareSensorsFragment target = this.target;
        // target is nulled just below, so a repeated unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the spacing and count values keep their numbers.
        target.iContainerScrollView = null;
        target.iFillLevelsRecyclerView = null;
        target.iTirePressureRecyclerView = null;
        target.iFillLevelsTitleView = null;
        target.iTirePressureTitleView = null;
    }
}
