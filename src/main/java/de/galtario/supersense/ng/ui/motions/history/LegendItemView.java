/*
 * Legend entry that inflates its row layout into itself and binds the colour swatch image and name
 * text that the history fragment's render fills.
 */
package de.galtario.supersense.ng.ui.motions.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;

public class LegendItemView extends FrameLayout {

    @BindView(R.id.sensor_image) public ImageView iSensorImageView;
    @BindView(R.id.sensor_name) public TextView iSensorTextView;

    public LegendItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Inflation must come first, because binding looks up both child views in the inflated
        // content.
        View.inflate(this.getContext(), R.layout.history_chart_legend, this);
        ButterKnife.bind(this, this);
    }

}
