package app.settings.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.settings.base.SensorSettingsBaseFragment;

public abstract class InjectableFragment extends SensorSettingsBaseFragment implements f.b.b.b_2 {
    public ContextWrapper contextWrapper;
    public volatile f.b.a.c.b.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public LayoutInflater C1(Bundle bundle) {
        LayoutInflater inflater = U0();
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.M0();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    /**
     * Any existing wrapper must resolve through f.b.a.c.b.f_2.c to the same activity. The message
     * says retained Hilt fragments are not supported.
     */
    @Override
    public void p1(Activity activity) {
        this.P = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        e.k.a.e_2.c(contextWrapper == null || f.b.a.c.b.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    /**
     * This uses double-checked creation. componentManager is volatile and built under
     * componentLock, so concurrent callers create only one.
     */
    @Override
    public final Object q() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f.b.a.c.b.f_2(this);
                }
            }
        }
        return this.componentManager.q();
    }

    /**
     * injected is set before the call, so injection runs once per instance. The cast requires the
     * instance to be a RadarSettingsFragment.
     */
    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((RadarModeListener) q()).onRadarReady((RadarSettingsFragment) this);
        }
    }

    /**
     * This returns null only when neither a base context nor a wrapper exists. Otherwise callers
     * always get the wrapper, never the base context.
     */
    @Override
    public Context M0() {
        if (super.M0() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    /**
     * Both q1 and p1 build the wrapper and inject, and injectIfNeeded keeps the second call from
     * injecting again.
     */
    @Override
    public void q1(Context context) {
        super.q1(context);
        ensureContextWrapper();
        injectIfNeeded();
    }
}
