/*
 * Adds Hilt injection to a settings fragment. FragmentComponentManager wraps both the base context
 * and the layout inflater, so lookups through them reach the fragment's component. The component
 * manager is created lazily under componentLock, and on attach the component injects this fragment
 * once. Once a base context exists, getContext returns the wrapper instead of the raw context.
 */
package app.settings.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.settings.base.SensorSettingsBaseFragment;

public abstract class InjectableFragment extends SensorSettingsBaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Volatile together with the double check in generatedComponent, so a thread that sees a
     * non-null manager also sees it fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the wrapped context and so can reach the
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when an earlier wrapper belongs to a different activity, so
        // one instance cannot carry a wrapper from an old host into a new one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void injectIfNeeded() {
        // Both attach overloads call this, and a single attach can run both of them; the flag
        // keeps injection to one call. The component is cast to RadarModeListener and this
        // fragment to RadarSettingsFragment, so only such a fragment gets through.
        if (!this.injected) {
            this.injected = true;
            ((RadarModeListener) generatedComponent()).onRadarReady((RadarSettingsFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while neither a base context nor a wrapper exists; otherwise callers
        // always get the wrapper.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }
}
