/*
 * Performs member injection into the radar activity the first time a context becomes available,
 * using the activity's generated component.
 */
package app.radar.deeplink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.galtario.supersense.radar.ui.RadarActivity;

public class InjectionContextListener implements OnContextAvailableListener {
    public final ComponentActivityBase activity;

    public InjectionContextListener(ComponentActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        ComponentActivityBase activity = this.activity;
        // The injected flag turns later context callbacks into no-ops. The casts throw
        // ClassCastException if the activity or its component has another type.
        if (!activity.injected) {
            activity.injected = true;
            ((RadarActivityInjector) activity.generatedComponent()).inject((RadarActivity) activity);
        }
    }
}
