/*
 * Copies the views of an inflated fluid-level layout into a FluidLevelFragment's fields, and reads
 * layout-dependent spacing and grid numbers from resources. The constructor does every lookup in
 * one pass. Most views are looked up optionally, so they may be null when the current layout lacks
 * them. The tank list is the only view that must exist. unbind() clears the view fields and may be
 * called only once, since a second call throws. The five resource-derived numbers are left on the
 * fragment after unbind.
 */
package de.galtario.supersense.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;
import de.galtario.supersense.widget.CircleIndicator4;
import de.galtario.supersense.widget.ThreeTextView;

public class FluidLevelFragment_ViewBinding implements Unbinder {
    public FluidLevelFragment target;

    public FluidLevelFragment_ViewBinding(FluidLevelFragment target, View source) {
        this.target = target;

        // findViewById returns null when this layout variant has no view with the id, so any of
        // these nine indicator fields can be null; a layout with only small indicators leaves the
        // four large fields null.
        target.iIndicatorsPanel = source.findViewById(R.id.status_infopanel);

        target.iShowerSmallIndicatorView = source.findViewById(R.id.shower_indicator_small);

        target.iToiletSmallIndicatorView = source.findViewById(R.id.toilet_indicator_small);

        target.iGasHeatingSmallIndicatoView = source.findViewById(R.id.gas_heating_indicator_small);

        target.iGasCookingSmallIndicatoView = source.findViewById(R.id.gas_cooking_indicator_small);

        target.iShowerLargeIndicatorView = source.findViewById(R.id.shower_indicator_large);

        target.iToiletLargeIndicatorView = source.findViewById(R.id.toilet_indicator_large);

        target.iGasHeatingLargeIndicatoView = source.findViewById(R.id.gas_heating_indicator_large);

        target.iGasCookingLargeIndicatoView = source.findViewById(R.id.gas_cooking_indicator_large);


        // castView passes a missing (null) view through as null, and fails with an error naming
        // the field if the found view is not a CircleIndicator4.
        target.iPagingIndicator = Utils.castView(source.findViewById(R.id.indicator), R.id.indicator, "field 'iPagingIndicator'", CircleIndicator4.class);

        // findRequiredView throws when the id is absent, so iListView is never null after
        // construction.
        target.iListView = Utils.castView(Utils.findRequiredView(source, R.id.tank_recyclerview, "field 'iListView'"), R.id.tank_recyclerview, "field 'iListView'", RecyclerView.class);

        // listFilteringNull drops missing views, so each of these lists holds zero, one or two
        // views; a layout with only toilet_count_small yields a one-element list.
        target.iToiletCountViews = Utils.listFilteringNull(new TextView[] {
                Utils.castView(source.findViewById(R.id.toilet_count_large), R.id.toilet_count_large, "field 'iToiletCountViews'", TextView.class),
                Utils.castView(source.findViewById(R.id.toilet_count_small), R.id.toilet_count_small, "field 'iToiletCountViews'", TextView.class)
        });

        target.iShowerIndicatorValueViews = Utils.listFilteringNull(new ThreeTextView[] {
                Utils.castView(source.findViewById(R.id.shower_indicator_small_text_view), R.id.shower_indicator_small_text_view, "field 'iShowerIndicatorValueViews'", ThreeTextView.class),
                Utils.castView(source.findViewById(R.id.shower_indicator_large_text_view), R.id.shower_indicator_large_text_view, "field 'iShowerIndicatorValueViews'", ThreeTextView.class)
        });

        target.iGasHeatingIndicatorValueViews = Utils.listFilteringNull(new ThreeTextView[] {
                Utils.castView(source.findViewById(R.id.gas_heating_indicator_small_text_view), R.id.gas_heating_indicator_small_text_view, "field 'iGasHeatingIndicatorValueViews'", ThreeTextView.class),
                Utils.castView(source.findViewById(R.id.gas_heating_indicator_large_text_view), R.id.gas_heating_indicator_large_text_view, "field 'iGasHeatingIndicatorValueViews'", ThreeTextView.class)
        });

        target.iGasCookingIndicatorValueViews = Utils.listFilteringNull(new ThreeTextView[] {
                Utils.castView(source.findViewById(R.id.gas_cooking_indicator_small_text_view), R.id.gas_cooking_indicator_small_text_view, "field 'iGasCookingIndicatorValueViews'", ThreeTextView.class),
                Utils.castView(source.findViewById(R.id.gas_cooking_indicator_large_text_view), R.id.gas_cooking_indicator_large_text_view, "field 'iGasCookingIndicatorValueViews'", ThreeTextView.class)
        });

        // Resources come from the source view's context, so the values follow that context's
        // configuration qualifiers; getDimensionPixelSize rounds the dimension to whole pixels.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.iTanksGridHorizontalSpacing = resources.getDimensionPixelSize(R.dimen.tank_grid_spacing_horizontal);
        target.iTanksGridVerticalSpacing = resources.getDimensionPixelSize(R.dimen.tank_grid_spacing_vertical);
        target.iLargeTanksSnapInterval = resources.getInteger(R.integer.large_tanks_snap_interval);
        target.iSmallTanksColumnsCount = resources.getInteger(R.integer.small_tanks_grid_columns_count);
        target.iSmallTanksRowsCount = resources.getInteger(R.integer.small_tanks_grid_rows_count);
    }

    @Override
    public void unbind() {
        // The target is taken into a local first so the instance field can be cleared before the
        // views are released.
        FluidLevelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes a repeated unbind hit the exception above instead of silently
        // nulling fields twice.
        this.target = null;

        // Only view references are released; the spacing, snap interval and grid counts read in
        // the constructor stay set.
        target.iIndicatorsPanel = null;
        target.iShowerSmallIndicatorView = null;
        target.iToiletSmallIndicatorView = null;
        target.iGasHeatingSmallIndicatoView = null;
        target.iGasCookingSmallIndicatoView = null;
        target.iShowerLargeIndicatorView = null;
        target.iToiletLargeIndicatorView = null;
        target.iGasHeatingLargeIndicatoView = null;
        target.iGasCookingLargeIndicatoView = null;
        target.iPagingIndicator = null;
        target.iListView = null;
        target.iToiletCountViews = null;
        target.iShowerIndicatorValueViews = null;
        target.iGasHeatingIndicatorValueViews = null;
        target.iGasCookingIndicatorValueViews = null;
    }
}
