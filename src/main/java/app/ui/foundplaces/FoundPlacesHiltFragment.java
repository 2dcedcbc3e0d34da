/*
 * Hilt injection base for FoundPlacesFragment. On attach it wraps the host context and injects the
 * fragment through a lazily built component. getContext and onGetLayoutInflater return wrapped
 * contexts, so code using them sees the fragment's component. The component manager is built once
 * under a lock, and the injected flag allows a single injection.
 */
package app.ui.foundplaces;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.NavigationActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.di.core.GeneratedComponentManager;

import de.galtario.supersense.radar.ui.found_places.FoundPlacesFragment;

import dagger.hilt.internal.Preconditions;

public abstract class FoundPlacesHiltFragment extends NavigationActivity implements GeneratedComponentManager {
    // Guards the lazy creation of the component manager.
    public final Object componentLock = new Object();

    /**
     * volatile lets the unlocked first check in generatedComponent see a manager that another
     * thread has already published.
     */
    public volatile FragmentComponentManager componentManager;

    public boolean injected = false;

    public ContextWrapper contextWrapper;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking takes the lock only while the manager is null. The inner check
        // stops two racing threads from each creating a manager.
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Before attach, with no base context and no wrapper, null is returned, as for a plain
        // fragment.
        if ((super.getContext()) == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A re-attach to a different activity than the one the existing wrapper belongs to throws
        // IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so when both onAttach overloads run, the component
            // injects only once.
            injected = true;
            ((FoundPlacesInjector) generatedComponent()).injectFoundPlaces((FoundPlacesFragment) this);
        }
    }
}
