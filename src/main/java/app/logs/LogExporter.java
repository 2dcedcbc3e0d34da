/*
 * Zips the app's log files into an archive named after the current time and offers it to other
 * apps through a share chooser. exportLogs writes the archive under the files directory's
 * exported_logs folder, taking its entries from the directory LogFileTree.getLogDirectory returns.
 * It then exposes the archive through a FileProvider content URI that the receiving app is allowed
 * to read.
 */
package app.logs;

import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.utils.AppUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipOutputStream;

public final class LogExporter {

    public final Context context;

    public final LogFileTree logTree;

    public LogExporter(Context aContext, LogFileTree logTree) {
        // Wrapping the passed context keeps the stored context pointing at the same base context
        // for file, resolver and activity calls.
        this.context = new ContextWrapper(aContext);
        this.logTree = logTree;
    }

    public void exportLogs() throws IOException {
        // The pattern yields a 14-digit timestamp, so the archive is named like yyyyMMddHHmmss.zip
        // with real digits.
        String datePart = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String zipPartName = String.format("%s.zip", datePart);
        File zipFile = new File(new File(this.context.getFilesDir(), "exported_logs"), zipPartName);
        // Creates exported_logs on the first export, because FileOutputStream fails when the
        // parent directory is missing.
        zipFile.getParentFile().mkdirs();

        File logDirectory = LogFileTree.getLogDirectory(this.context);
        try (ZipOutputStream zos = new ZipOutputStream(
                new BufferedOutputStream(new FileOutputStream(zipFile)))) {
            // When the log path is a directory, each direct child is added to the archive.
            // Otherwise the path itself is handed to addFileToZip. listFiles returns null on an
            // I/O error, which leaves the archive with no entries.
            if (logDirectory.isDirectory()) {
                File[] files = logDirectory.listFiles();
                if (files != null) {
                    for (File file : files) {
                        AppUtils.addFileToZip(zos, file);
                    }
                }
            } else {
                AppUtils.addFileToZip(zos, logDirectory);
            }
        }

        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(this.context,
                "de.galtario.digicamper.fileprovider", zipFile);
        String name = uri.getLastPathSegment();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The read grant, attached both through ClipData and the EXTRA_STREAM extra, lets the
        // chosen app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setClipData(ClipData.newUri(this.context.getContentResolver(), name, uri));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("application/zip");

        // The URI's last path segment, which is the zip file name, is used as the chooser title.
        this.context.startActivity(Intent.createChooser(intent, name));
    }
}
