/*
 * Guava predicate that accepts a preference only when its key is in the given set. The set is
 * stored as passed, so later changes to it change what passes.
 */
package app.settings.base;

import androidx.preference.Preference;

import com.google.common.base.Predicate;

import java.util.Set;

public final class KeyFilterPredicate implements Predicate<Preference> {
    public final Set<String> keys;

    public KeyFilterPredicate(Set<String> keys) {
        this.keys = keys;
    }

    @Override
    public final boolean apply(Preference prefs) {
        return this.keys.contains(prefs.getKey());
    }
}
