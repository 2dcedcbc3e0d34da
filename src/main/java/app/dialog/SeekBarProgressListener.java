/*
 * Wraps another seek-bar listener, passing each callback on unchanged. Every progress change,
 * whether from the user or from code, is followed by notifyValueChanged with the preference's
 * current value, which is read after the delegate has handled the new progress.
 */
package app.dialog;

import android.widget.SeekBar;

import de.galtario.supersense.util.preference.SeekBarPreference2;

public class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener
{
    public final SeekBar.OnSeekBarChangeListener listener;
    public final SeekBarPreference2 preference;
    
    public SeekBarProgressListener(final SeekBarPreference2 preference, final SeekBar.OnSeekBarChangeListener listener) {
        this.preference = preference;
        this.listener = listener;
    }
    
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        this.listener.onProgressChanged(seekBar, n, b);
        SeekBarPreference2.notifyValueChanged(this.preference, this.preference.getCurrentValue());
    }
    
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        this.listener.onStartTrackingTouch(seekBar);
    }
    
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        this.listener.onStopTrackingTouch(seekBar);
    }
}
