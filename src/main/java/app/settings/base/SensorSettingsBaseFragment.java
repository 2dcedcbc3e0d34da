/*
 * Base preference screen for sensor settings that flattens the preference tree and attaches change
 * listeners. onCreate collects every preference under the screen depth-first and binds each one:
 * ListPreference entries get a PreferenceChangeListener, and all others route to
 * onPreferenceChange, which subclasses may override and which accepts every change by default.
 * filterPreferences rebinds only the preferences whose keys pass KeyFilterPredicate. Helpers look
 * up required preferences, refresh rows by key in the list adapter, and show at most one dialog at
 * a time under a shared tag.
 */
package app.settings.base;

import app.utils.AppUtils;
import com.google.common.base.Preconditions;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public abstract class SensorSettingsBaseFragment extends androidx.preference.PreferenceFragmentCompat
{
    public static final int DEFAULT_FLAG;
    
    static {
        DEFAULT_FLAG = 0;
    }
    
    public final Collection<Preference> getAllPreferences() {
        final ArrayList<Preference> list = new ArrayList<Preference>();
        collectPreferences(list, getPreferenceScreen());
        return list;
    }
    
    /**
     * Adds each child in order, then recurses into it if it is itself a group, so a group comes
     * before its descendants and the root group is not added. Example: a screen holding category C
     * with A and B inside yields [C, A, B].
     */
    public static void collectPreferences(final Collection<Preference> collection, final PreferenceGroup preferenceGroup) {
        for (int count = preferenceGroup.getPreferenceCount(), i = 0; i < count; ++i) {
            final Preference preference = preferenceGroup.getPreference(i);
            final PreferenceGroup childGroup = AppUtils.castOrNull(preference, PreferenceGroup.class);
            collection.add(preference);
            if (childGroup != null) {
                collectPreferences(collection, childGroup);
            }
        }
    }
    
    @SuppressLint({ "RestrictedApi" })
    public final void scrollToPreferences(final String... array) {
        if (!(getListView().getAdapter() instanceof androidx.preference.PreferenceGroupAdapter)) {
            return;
        }
        final androidx.preference.PreferenceGroupAdapter adapter = (androidx.preference.PreferenceGroupAdapter) getListView().getAdapter();
        for (final String s : array) {
            final int size = adapter.getItemCount();
            int i = 0;
            while (true) {
                if (i >= size) {
                    i = -1;
                    break;
                }
                if (TextUtils.equals(s, adapter.getItem(i).getKey())) {
                    break;
                }
                ++i;
            }
            if (i != -1L) {
                adapter.notifyItemChanged(i);
            }
        }
    }
    
    public final void bindPreferenceListeners(final Collection<Preference> collection) {
        for (final Preference preference : collection) {
            // A ListPreference gets its own listener object; every other preference dispatches to
            // onPreferenceChange.
            preference.setOnPreferenceChangeListener(preference instanceof ListPreference ? new PreferenceChangeListener(this) : this::onPreferenceChange);
        }
    }
    
    /**
     * Throws IllegalStateException when no preference has the key. The cast to T is unchecked, so
     * a wrong type shows up as ClassCastException where the caller assigns the result.
     */
    public final <T extends Preference> T requirePreference(final String s) {
        final Preference preference = findPreference(s);
        Preconditions.checkState(preference != null);
        return (T) preference;
    }
    
    /**
     * The default accepts every change; returning false would reject the new value.
     */
    public boolean onPreferenceChange(final Preference preference, final Object o) {
        return true;
    }
    
    /**
     * Returns early when a dialog under the shared tag is already attached, so repeated taps don't
     * stack duplicate dialogs. The target fragment lets the dialog send its result back here.
     */
    public final void showFragmentDialog(final androidx.fragment.app.DialogFragment dialog) {
        if (getParentFragmentManager().findFragmentByTag("TAG_FRAGMENT_DIALOG") != null) {
            return;
        }
        dialog.setTargetFragment(this, 0);
        dialog.show(this.getParentFragmentManager(), "TAG_FRAGMENT_DIALOG");
    }
    
    /**
     * Binds listeners only to preferences that KeyFilterPredicate accepts for these keys; the
     * others keep whatever listener they already had.
     */
    public final void filterPreferences(final Set<String> keys) {
        this.bindPreferenceListeners(FluentIterable.from(this.getAllPreferences()).filter(new KeyFilterPredicate(keys)).toList());
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, which in PreferenceFragmentCompat calls onCreatePreferences,
        // so the screen is already filled when it is walked here.
        this.bindPreferenceListeners(this.getAllPreferences());
    }
}
