/*
 * On a click, reads the preference's maximum listener and, when one is set, calls
 * onSeekBarAction(false) on the owner of that SeekBarChangeListener; the cast requires the stored
 * listener to be of that class.
 */
package app.dialog;

import android.view.View;

import app.settings.base.SeekBarChangeListener;

import de.galtario.supersense.util.preference.SeekBarPreference;

public final class SeekBarClickListener implements View.OnClickListener
{
    public final SeekBarPreference preference;
    
    public SeekBarClickListener(final SeekBarPreference preference) {
        this.preference = preference;
    }
    
    @Override
    public final void onClick(final View view) {
        final SeekBarPreference.ValueListener actionListener = this.preference.maximum;
        if (actionListener != null) {
            ((SeekBarChangeListener)actionListener).owner.onSeekBarAction(false);
        }
    }
}
