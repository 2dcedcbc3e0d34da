package app.settings.fragments;

import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class LocationSettingsListener implements e.g.a.b.l.e_2 {
    public final RadarSettingsFragment fragment;

    public LocationSettingsListener(RadarSettingsFragment radarSettingsFragment) {
        this.fragment = radarSettingsFragment;
    }

    /**
     * The status intent is launched only when n() is false, j() is an e.g.a.b.d.l.h_2, and its
     * status has n equal to 6. Every other outcome does nothing.
     */
    @Override
    public final void a(e.g.a.b.l.k_2 task) {
        RadarSettingsFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        if (!task.n() && (task.j() instanceof e.g.a.b.d.l.h_2)) {
            Status status = ((e.g.a.b.d.l.h_2) task.j()).j;
            if (status.n == 6) {
                IntentSender intentSender = status.p.getIntentSender();
                b.a.e.g_2 request = new b.a.e.g_2(intentSender, null, 0, 0);
                fragment.locationSettingsLauncher.a(request, null);
            }
        }
    }
}
