/*
 * Exercises log export through the home screen's navigation drawer. With debug mode on, file
 * logging is installed, a line is logged, and selecting the export item must start a chooser whose
 * send intent shares a zip through the FileProvider. With debug mode off the item is hidden and a
 * toast refuses the export. Process-wide state is reset on both sides of each test, FileProvider's
 * root cache before and file logging after, so the outcome does not depend on test order.
 */
package app.logs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.tank.sensor.SettingsStore;
import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.activity.OverviewActivity;

/** Export logs (debug drawer item): the log folder zipped into files/exported_logs and shared through the FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class LogExporterTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    /** FileProvider keeps its roots in a static cache, which would still hold the previous test's folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** File logging is process-wide (Timber's forest): leave it off for the next test. */
    @After
    public void stopFileLogging() {
        ((SettingsStore) app.settings).setDebugMode(false);
    }

    /**
     * Builds and sets up the activity and idles the looper so work posted during setup has run,
     * then selects the menu item directly instead of tapping it.
     */
    private static OverviewActivity exportFromDrawer() {
        OverviewActivity home = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        MenuItem export = home.iNavigationView.getMenu().findItem(R.id.nav_export_logs);
        home.onNavigationItemSelected(export);
        return home;
    }

    @Test
    public void debugModeLogsToFilesAndExportSharesThemZipped() throws Exception {
        ((SettingsStore) app.settings).setDebugMode(true);
        assertNotNull(LogFileTree.findInstalled());
        timber.log.Timber.tag("test").i("hello from the log");

        OverviewActivity home = exportFromDrawer();
        assertTrue(home.iNavigationView.getMenu().findItem(R.id.nav_export_logs).isVisible());

        // The started activity is a chooser, so the actual send intent is the one carried in its
        // EXTRA_INTENT.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/zip", send.getType());
        // Comparing with equals means the read grant is the only flag set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("de.galtario.digicamper.fileprovider", shared.getAuthority());
        assertTrue(shared.getPath().matches("/exported_logs/\\d{14}\\.zip"));
        // The URI path is resolved against the files directory, where the exported_logs folder
        // lives.
        File zipped = new File(app.getFilesDir(), shared.getPath());

        // Reading the entry to the end stops at that entry's boundary, so the following
        // getNextEntry returning null proves the archive holds no second file.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipped))) {
            ZipEntry entry = zip.getNextEntry();
            assertEquals("logs-latest.txt", entry.getName());
            assertTrue(new String(ByteStreams.toByteArray(zip), StandardCharsets.UTF_8).contains("hello from the log"));
            assertNull(zip.getNextEntry());
        }
    }

    @Test
    public void withoutFileLoggingTheItemIsHiddenAndExportRefused() {
        // Debug mode is off here, because the cleanup after each test turns it off.
        OverviewActivity home = exportFromDrawer();

        assertFalse(home.iNavigationView.getMenu().findItem(R.id.nav_export_logs).isVisible());
        assertEquals("File logging is disabled", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
