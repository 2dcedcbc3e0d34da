/*
 * Gives a fragment base a dependency-injection component and a wrapped context, then injects it
 * once as a FilterFragment. Both onAttach overloads first wrap the base context through
 * FragmentComponentManager with injectContextIfNeeded, then call injectOnce. injectOnce asks the
 * lazily built component, cast to FilterFragmentInjector, to inject this object. The manager,
 * context wrapper and injected flag are shared state that the attach callbacks and getContext
 * reuse instead of rebuilding. A concrete subclass must be a FilterFragment, because injectOnce
 * casts this to that type.
 */
package app.filter.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.NavigationActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.galtario.supersense.radar.ui.filter.FilterFragment;

import dagger.hilt.internal.Preconditions;

import app.di.core.GeneratedComponentManager;

public abstract class BaseFilterFragment extends NavigationActivity implements GeneratedComponentManager {

    /**
     * Volatile so that a thread which sees a non-null manager in the unlocked check of
     * generatedComponent also sees it fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is missing, and the
        // inner check keeps two threads from each creating one.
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
    public Context getContext() {
        // Null only before any attach, when neither a base context nor a wrapper exists; otherwise
        // the wrapper is built if needed and returned.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        } else {
            injectContextIfNeeded();
            return this.contextWrapper;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContextIfNeeded();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when a later attach brings a different activity than the
        // one the existing wrapper was built on; a first attach passes because the wrapper is
        // still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContextIfNeeded();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void injectContextIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectOnce() {
        if (!this.injected) {
            // Set before the injection call, so whichever onAttach overload runs later skips it.
            this.injected = true;
            ((FilterFragmentInjector) generatedComponent()).injectFilterFragment((FilterFragment) this);
        }
    }
}
