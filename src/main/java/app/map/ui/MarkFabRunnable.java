/*
 * Runnable that sets a view group's fab_behavior_animation_tag to Boolean.TRUE and then makes the
 * group visible.
 */
package app.map.ui;

import android.view.View;
import android.view.ViewGroup;

import de.galtario.digicamper.R;

public final class MarkFabRunnable implements Runnable {
  public final ViewGroup view;
  @Override
  public final void run(){
    this.view.setTag(R.id.fab_behavior_animation_tag, Boolean.TRUE);
    this.view.setVisibility(View.VISIBLE);
  }

  public MarkFabRunnable(ViewGroup view) {
    this.view = view;
  }
}
