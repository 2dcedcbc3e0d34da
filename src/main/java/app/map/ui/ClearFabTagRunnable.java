/*
 * Runnable that sets the view group's fab_behavior_animation_tag to null when run, whatever the
 * tag held before.
 */
package app.map.ui;

import android.view.ViewGroup;

import de.galtario.digicamper.R;

public final class ClearFabTagRunnable implements Runnable {
  public final ViewGroup view;
  @Override
  public final void run(){
    this.view.setTag(R.id.fab_behavior_animation_tag, null);
  }

  public ClearFabTagRunnable(ViewGroup view) {
    this.view = view;
  }
}
