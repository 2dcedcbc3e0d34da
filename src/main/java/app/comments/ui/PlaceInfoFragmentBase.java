/*
 * Sets up Hilt injection for PlaceInfoFragment. Each attach callback creates the context wrapper
 * once and then binds the fragment once through PlaceInfoCallback. The component comes from a
 * FragmentComponentManager built lazily with double-checked locking. getContext and the layout
 * inflater expose the wrapped context.
 */
package app.comments.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.di.core.GeneratedComponentManager;

import de.galtario.supersense.radar.ui.marker_details.PlaceInfoFragment;

import app.ui.base.NavigationActivity;

public abstract class PlaceInfoFragmentBase extends NavigationActivity implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Written once under componentLock and read without it, which volatile makes safe to publish.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Keeps bindPlaceInfo to one call even though both onAttach overloads call injectFragment.
     */
    public boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = getLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Rejects reattachment to a different activity than the one the existing wrapper was made
        // for; the first attach has no wrapper and passes.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the lock is taken only while the manager is still null, and the
        // second check prevents a duplicate.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before attach; once the wrapper exists it is returned whatever the base
        // context is.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            // Uses super.getContext() so the override above is not re-entered; the wrapper is made
            // once and reused.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectFragment() {
        if (!this.injected) {
            // The flag is set before binding, so an exception in bindPlaceInfo is not followed by
            // a retry. The component must implement PlaceInfoCallback.
            this.injected = true;
            ((PlaceInfoCallback) generatedComponent()).bindPlaceInfo((PlaceInfoFragment) this);
        }
    }
}
