package app.ui.addreport;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.common.ConfirmQuitFormFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import de.galtario.supersense.radar.ui.add_report.AddReportFragment;

/**
 * Hilt-style fragment base. It wraps the context, builds the component lazily and injects once.
 */
public abstract class AddReportFragmentBase extends ConfirmQuitFormFragment implements f.b.b.b_2 {
    public ContextWrapper contextWrapper;
    public volatile f.b.a.c.b.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public LayoutInflater C1(Bundle savedInstanceState) {
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(U0(), this));
    }

    @Override
    public void p1(Activity activity) {
        P = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Attaching to a different activity is rejected, because the kept wrapper still points at
        // the first one.
        e.k.a.e_2.c(contextWrapper == null || f.b.a.c.b.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both attach callbacks wrap, then inject. The guards turn the second call into a no-op.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override public final Object q() {
        // Double-checked locking. The volatile field and the lock ensure the manager is built only
        // once across threads.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new f.b.a.c.b.f_2(this);
                }
            }
        }
        return componentManager.q();
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so a re-entrant call skips instead of injecting
            // twice.
            injected = true;
            ((AddReportFragmentInjector)(q())).inject(((AddReportFragment) (this)));
        }
    }

    @Override
    public Context M0() {
        // Before attachment this returns null rather than wrapping a null base context.
        if (super.M0() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void q1(Context context) {
        super.q1(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f.b.a.c.b.f_2.b(super.M0(), this);
        }
    }
}
