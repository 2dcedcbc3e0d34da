/*
 * Fills five view fields of an OverviewActivity from a given root view, and later clears them
 * through the Unbinder contract. The constructor looks up each view by its resource id under
 * source, casts it to the field's type and stores the activity so that unbind can reach it. unbind
 * may run only once per instance: it drops the stored activity first, so a second call finds null
 * and throws.
 */
package de.galtario.supersense.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import binding.util.ViewFinder;

import com.google.android.material.navigation.NavigationView;

import de.galtario.digicamper.R;

public class OverviewActivity_ViewBinding implements Unbinder {
  public OverviewActivity target;

  /**
   * source is the view searched for each id. Each lookup also passes a description of the target
   * field along with the id and the expected class.
   */
  public OverviewActivity_ViewBinding(OverviewActivity target, View source) {
    this.target = target;

    target.iDrawerLayout = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.drawer_layout, "field 'iDrawerLayout'"), R.id.drawer_layout, "field 'iDrawerLayout'", DrawerLayout.class);
    target.iNavigationView = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.nav_view, "field 'iNavigationView'"), R.id.nav_view, "field 'iNavigationView'", NavigationView.class);
    target.iNavigationViewContainer = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.nav_view_container, "field 'iNavigationViewContainer'"), R.id.nav_view_container, "field 'iNavigationViewContainer'", ViewGroup.class);
    target.iToolbar = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.toolbar, "field 'iToolbar'"), R.id.toolbar, "field 'iToolbar'", Toolbar.class);
    target.iVersionTextView = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.text_version, "field 'iVersionTextView'"), R.id.text_version, "field 'iVersionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    OverviewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iDrawerLayout = null;
    target.iNavigationView = null;
    target.iNavigationViewContainer = null;
    target.iToolbar = null;
    target.iVersionTextView = null;
  }
}
