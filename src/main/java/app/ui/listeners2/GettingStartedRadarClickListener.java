/*
 * Click handler on the radar getting-started screen that navigates to the radar destination with
 * an empty argument Bundle and no navigation options.
 */
package app.ui.listeners2;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import de.galtario.digicamper.R;
import de.galtario.supersense.ng.ui.GettingStartedRadarFragment;

import java.util.Objects;

public class GettingStartedRadarClickListener implements
        View.OnClickListener {

    public final GettingStartedRadarFragment fragment;

    public GettingStartedRadarClickListener(GettingStartedRadarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // navigate to radar
        Objects.requireNonNull(fragment);
        // The null check makes a missing fragment fail here with NullPointerException. The
        // controller is then found from the fragment and its parent fragments rather than from its
        // view.
        NavHostFragment
                .findNavController(fragment)
                .navigate(

                        R.id.action_nav_radar,
                        new Bundle(),
                        null
                );
    }

}
