/*
 * Handles a click on the export preference of the fill level screen. The export writes the
 * configurations supplied by SensorListSupplier through ConfigurationIo, and when a file URI comes
 * back a share chooser opens for it. The repositories come from the App instance and are bundled
 * with the fragment context into PreviewDependencies, whose context is used for the toast, the
 * content resolver and starting the chooser.
 */
package app.settings.fragments;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.preference.Preference;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

import app.settings.base.PreviewDependencies;
import app.settings.base.SensorListSupplier;
import app.settings.json.ConfigurationIo;

import java.io.IOException;

public final class ExportDataListener implements Preference.OnPreferenceClickListener {
    public final FillLevelSettingsFragment fragment;

    public ExportDataListener(FillLevelSettingsFragment fillLevelSettingsFragment) {
        this.fragment = fillLevelSettingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        FillLevelSettingsFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        int i = App.DEFAULT_FLAGS;
        App app = (App) context.getApplicationContext();
        PreviewDependencies previewDependencies = new PreviewDependencies(fragment.requireContext(), app.sensorRepository, app.sensorConfigRepository);
        ConfigurationIo configurationIo = new ConfigurationIo(previewDependencies.context);
        Uri uri = null;
        // An IOException is shown as a long toast and leaves uri null, so no chooser opens.
        try {
            uri = configurationIo.exportConfigurations(new SensorListSupplier(previewDependencies));
        } catch (IOException unused) {
            Toast.makeText(previewDependencies.context, R.string.export_failed_export_message, Toast.LENGTH_LONG).show();
        }
        // This check also skips sharing when exportConfigurations returns null without throwing.
        if (uri != null) {
            // The last path segment serves as both the clip label and the chooser title.
            String lastPathSegment = uri.getLastPathSegment();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.addFlags(1);
            intent.setClipData(ClipData.newUri(previewDependencies.context.getContentResolver(), lastPathSegment, uri));
            intent.putExtra("android.intent.extra.STREAM", uri);
            // Share targets are matched against this type.
            intent.setType("application/x-de.galtario.digicamper-v1+json");
            previewDependencies.context.startActivity(Intent.createChooser(intent, lastPathSegment));
        }
        // Returns true on every path, a failed export included, so the click always counts as
        // handled.
        return true;
    }
}
