package app.map.ui;

import android.content.IntentSender;

import de.galtario.supersense.radar.ui.map.MapFragment;

public final class MapResolutionListener implements e.g.a.b.l.e_2 {
  public final MapFragment fragment;
  @Override
  public final void a(e.g.a.b.l.k_2 resolutionTask){
    // Does nothing when n() is true or when j() is not an h_2.
    if (!resolutionTask.n() && resolutionTask.j() instanceof e.g.a.b.d.l.h_2) {
      e.g.a.b.d.l.h_2 locationException = (e.g.a.b.d.l.h_2) resolutionTask.j();
      // Only code 6 launches the settings resolution. Every other code is ignored.
      switch (locationException.j.n) {
        // resolution required
        case 6:
          IntentSender intentSender = locationException.j.p.getIntentSender();
          // The two trailing zeros and the null leave the sender's flags and options unset.
          this.fragment.locationSettingsLauncher.a(new b.a.e.g_2(intentSender, null, 0, 0)
              , null);
          break;
      }
    }
  }

  public MapResolutionListener(MapFragment fragment) {
    this.fragment = fragment;
  }
}
