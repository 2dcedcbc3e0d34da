package app.filter.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.NavigationActivity;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import de.galtario.supersense.radar.ui.filter.FilterFragment;

import app.utils.e_2;

import app.di.android.f_2;
import app.di.core.b_2;

/**
 * Builds its component lazily and injects itself once. It works only in a FilterFragment, because
 * injectOnce casts this.
 */
public abstract class BaseFilterFragment extends NavigationActivity implements b_2 {

    /**
     * volatile is needed for the double-checked locking in q(), so other threads never see a
     * partly built component.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    @Override
    public final Object q() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.q();
    }

    @Override
    public Context M0() {
        // Returns null only before any context exists. Once built, the wrapper is returned even if
        // super.M0() later gives null.
        if (super.M0() == null && this.contextWrapper == null) {
            return null;
        } else {
            injectContextIfNeeded();
            return this.contextWrapper;
        }
    }

    @Override
    public void q1(Context context) {
        super.q1(context);
        injectContextIfNeeded();
        injectOnce();
    }

    @Override
    public void p1(Activity activity) {
        P = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // The check passes on the first attach, when there is no wrapper yet. A later attach must
        // match the wrapper already built, as the message states.
        e_2.c(contextWrapper == null || f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContextIfNeeded();
        injectOnce();
    }

    @Override
    public LayoutInflater C1(Bundle savedInstanceState) {
        LayoutInflater inflater = U0();
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * The wrapper is built only once; later calls keep the first one.
     */
    public final void injectContextIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.M0(), this);
        }
    }

    public void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so a nested call during injection returns early
            // instead of injecting twice.
            this.injected = true;
            ((FilterFragmentInjector) q()).injectFilterFragment((FilterFragment) this);
        }
    }
}
