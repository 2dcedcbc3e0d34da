/*
 * Lets Hilt inject a LocationInfoFragment. A FragmentComponentManager is built lazily under a
 * lock, and a ContextWrapper bound to this fragment is created on first attach or on first
 * getContext. Either onAttach overload first wraps the context and then injects. The injected flag
 * keeps injection to a single run even when both overloads fire. The inflater is rewrapped so that
 * inflated views see the component context.
 */
package app.map.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.di.core.GeneratedComponentManager;

import app.ui.base.NavigationActivity;
import app.utils.AppUtils;

import de.galtario.supersense.radar.ui.map.LocationInfoFragment;

public abstract class HiltLocationInfoFragment extends NavigationActivity implements GeneratedComponentManager {

  // Null until the fragment has been attached or its context has been requested.
  public ContextWrapper componentContext;
  /**
   * Guards the one-time creation of componentManager; volatile plus the second null check inside
   * the lock leaves exactly one manager.
   */
  public final Object componentLock = new Object();

  // Lazily instantiated in generatedComponent().
  public volatile FragmentComponentManager componentManager;

  /**
   * Set before the injector call, so repeated onAttach calls never inject twice.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    // After super, the check below throws if a context wrapper already exists for a different
    // activity. A first attach, with componentContext null, always passes.
    super.onAttach(activity);
    // Make sure this use of the Fragment Context is of the same Activity that is used with Hilt.
    AppUtils.checkArgument(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained."
    );

    initializeComponentContext();
    inject();
  }

  // Lazily initializes the component Context.
  @Override
  public Context getContext() {
    // Returns null only when no context was ever wrapped. Once a wrapper exists it keeps being
    // returned, even when the superclass has none.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  // Wraps the inflater so that inflated views get the component Context.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    initializeComponentContext();
    inject();
  }

  public final void initializeComponentContext() {
    // Only the first call wraps; later attaches keep that first wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    // The cast to LocationInfoFragment throws ClassCastException when this object is some other
    // subclass.
    if (!injected) {
      injected = true;
      ((LocationInfoInjector) this.generatedComponent()).inject((LocationInfoFragment) this);
    }
  }

}
