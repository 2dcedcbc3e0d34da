/*
 * Sets up Hilt injection for the add-place fragment. On attach it wraps the host context in a
 * FragmentComponentManager context wrapper, then binds the fragment once through a lazily built
 * component. getContext and the layout inflater both hand out that wrapped context, so views the
 * fragment inflates see the component's context. The component manager is created with
 * double-checked locking on a volatile field guarded by componentLock.
 */
package app.ui.addplace;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import app.ui.common.ConfirmQuitFormFragment;


import de.galtario.supersense.radar.ui.add_place.AddPlaceFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.di.core.GeneratedComponentManager;

public abstract class AddPlaceFragmentBase extends ConfirmQuitFormFragment implements GeneratedComponentManager, app.main.common.base.ui.BaseFragment {

    /**
     * The component manager of this fragment, created on first use.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * The context wrapper returned by {@code M0()}.
     */
    public ContextWrapper contextWrapper;
    /**
     * The lock for the Component.
     */
    public final Object componentLock = new Object();
    /**
     * The flag used to inject the fragment only once.
     */
    public boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // A second attach is accepted only from the same activity the stored wrapper was built on,
        // since the wrapper is never rebuilt once set.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        // The outer null test skips the lock once the manager exists; the inner test keeps two
        // threads that both saw null from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void injectIfNeeded() {
        // Both onAttach overloads call this, and the flag makes every later call a no-op.
        if (!injected) {
            injected = true;
            ((FragmentAction) generatedComponent()).bind(((AddPlaceFragment) this));
        }
    }

    @Nullable
    @Override
    public Context getContext() {
        // Returns null only before any attach; after detach the host context is null but the
        // wrapper kept from attach is still returned.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    /**
     * Builds the wrapper at most once, from the host context seen on the first call.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }
}
