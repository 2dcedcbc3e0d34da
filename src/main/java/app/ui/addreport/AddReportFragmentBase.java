/*
 * Hilt-style base for the add-report fragment. It wraps the fragment's context in a
 * component-aware ContextWrapper, builds the fragment component lazily and injects the fragment
 * once. Both onAttach overloads create the wrapper first and then inject. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so inflated views resolve through the component.
 */
package app.ui.addreport;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.common.ConfirmQuitFormFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import de.galtario.supersense.radar.ui.add_report.AddReportFragment;

public abstract class AddReportFragmentBase extends ConfirmQuitFormFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(getLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects reattaching to a different activity: a wrapper left over from an earlier attach
        // must belong to the activity now given.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override public final Object generatedComponent() {
        if (componentManager == null) {
            // Double-checked locking on componentLock with the volatile field, so concurrent
            // callers create only one FragmentComponentManager.
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void injectIfNeeded() {
        // The flag is set before injecting, so a second onAttach call does not inject again.
        if (!injected) {
            injected = true;
            ((AddReportFragmentInjector)(generatedComponent())).inject(((AddReportFragment) (this)));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach while no wrapper exists; once a wrapper has been made it is
        // returned even if the base context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }
}
