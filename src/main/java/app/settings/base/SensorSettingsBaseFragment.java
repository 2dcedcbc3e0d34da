package app.settings.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import e.g.b.c.r_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public abstract class SensorSettingsBaseFragment extends b.u.g_2
{
    public static final int DEFAULT_FLAG;
    
    static {
        DEFAULT_FLAG = 0;
    }
    
    public final Collection<Preference> getAllPreferences() {
        final ArrayList<Preference> list = new ArrayList<Preference>();
        // Walks down from i0.i; that starting group itself is not put in the list.
        collectPreferences(list, i0.i);
        return list;
    }
    
    /**
     * Depth-first pre-order: each preference is added before the children of its nested group, so
     * a parent always comes before its children.
     */
    public static void collectPreferences(final Collection<Preference> collection, final PreferenceGroup preferenceGroup) {
        for (int count = preferenceGroup.c0(), i = 0; i < count; ++i) {
            final Preference preference = preferenceGroup.b0(i);
            final PreferenceGroup childGroup = e.k.a.e_2.u(preference, PreferenceGroup.class);
            collection.add(preference);
            if (childGroup != null) {
                collectPreferences(collection, childGroup);
            }
        }
    }
    
    @SuppressLint({ "RestrictedApi" })
    public final void scrollToPreferences(final String... array) {
        // Returns without scrolling when the list adapter is null or not a b.u.h_2.
        if (!(j0.getAdapter() instanceof b.u.h_2)) {
            return;
        }
        final b.u.h_2 adapter = (b.u.h_2) j0.getAdapter();
        // Each key is handled on its own; several keys cause several d(i) calls, in the order
        // given.
        for (final String s : array) {
            final int size = adapter.e.size();
            int i = 0;
            // Linear search for the first item whose u_3 equals s; TextUtils.equals counts two
            // nulls as equal.
            while (true) {
                if (i >= size) {
                    i = -1;
                    break;
                }
                if (TextUtils.equals(s, adapter.e.get(i).u_3)) {
                    break;
                }
                ++i;
            }
            // Keys that are not found are skipped. The int -1 is widened to long, so the
            // comparison still matches.
            if (i != -1L) {
                adapter.d(i);
            }
        }
    }
    
    public final void bindPreferenceListeners(final Collection<Preference> collection) {
        for (final Preference preference : collection) {
            // List preferences get their own change listener; all others are routed to
            // onPreferenceChange, which subclasses may override.
            preference.n = preference instanceof ListPreference ? new ListPreferenceChangeListener(this) : this::onPreferenceChange;
        }
    }
    
    public final <T extends Preference> T requirePreference(final String s) {
        final Preference preference = D(s);
        // The cast below is unchecked, so a wrong T fails only where the caller uses the result.
        e.g.a.c.a_2.t(preference != null);
        return (T) preference;
    }
    
    /**
     * By default every change is accepted.
     */
    public boolean onPreferenceChange(final Preference preference, final Object o) {
        return true;
    }
    
    public final void showFragmentDialog(final b.n.b.l_2 dialog) {
        // Only one dialog at a time uses TAG_FRAGMENT_DIALOG; a request made while one is present
        // is dropped.
        if (W0().I("TAG_FRAGMENT_DIALOG") != null) {
            return;
        }
        dialog.q2(this, 0);
        // Must use the same tag that the guard above checks.
        dialog.z2(this.W0(), "TAG_FRAGMENT_DIALOG");
    }
    
    public final void filterPreferences(final Set<String> keys) {
        // Sets listeners only on preferences that pass KeyFilterPredicate(keys); the others keep
        // whatever listener they already had.
        this.bindPreferenceListeners(r_2.k(this.getAllPreferences()).h(new KeyFilterPredicate(keys)).p());
    }
    
    @Override
    public void t1(final Bundle bundle) {
        super.t1(bundle);
        // Binds after super.t1 has run, covering every preference present at that point.
        this.bindPreferenceListeners(this.getAllPreferences());
    }
}
