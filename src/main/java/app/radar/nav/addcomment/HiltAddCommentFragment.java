/*
 * Fragment base that sets up dependency injection for AddCommentFragment. On attach it wraps the
 * host context once with FragmentComponentManager. It then injects the fragment once through the
 * component, cast to AddCommentInjector. getContext and onGetLayoutInflater hand out that wrapped
 * context, and the component manager is created lazily under componentLock.
 */
package app.radar.nav.addcomment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.common.ConfirmQuitFormFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.di.core.GeneratedComponentManager;

import de.galtario.supersense.radar.ui.add_comment.AddCommentFragment;

public abstract class HiltAddCommentFragment extends ConfirmQuitFormFragment implements GeneratedComponentManager {
  /**
   * Volatile so that the unlocked null check in generatedComponent sees a fully published manager.
   */
  public volatile FragmentComponentManager componentManager;

  public ContextWrapper contextWrapper;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @SuppressWarnings("unchecked")
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = getLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The wrapper from the first attach is kept, so a later attach must be to the same activity; a
    // different activity fails this check.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " +
              "Hilt Fragments should not be retained.");
      injectContextWrapper();
      injectFragment();
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: only the first caller that finds no manager builds it, and later
    // callers skip the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public void injectFragment() {
    // The flag makes injection run once, even when both onAttach overloads reach this method.
    if (!injected) {
      injected = true;
      ((AddCommentInjector) this.generatedComponent()).inject((AddCommentFragment) HiltAddCommentFragment.this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach there is no context and no wrapper, so null is returned instead of building a
    // wrapper around a null context.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    injectContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectContextWrapper();
    injectFragment();
  }

  public final void injectContextWrapper() {
    if (contextWrapper == null) {
        contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }
}
