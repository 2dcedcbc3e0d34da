/*
 * Replaces the seek bars that AppCompat's view inflation creates with FineSeekBar instances; other
 * view types keep AppCompat's defaults.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import androidx.appcompat.app.AppCompatViewInflater;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.dialog.FineSeekBar;

@Keep
public final class ViewInflater extends AppCompatViewInflater {
    @Override
    public AppCompatSeekBar createSeekBar(Context context, AttributeSet attrs) {
        return new FineSeekBar(context, attrs);
    }
}
