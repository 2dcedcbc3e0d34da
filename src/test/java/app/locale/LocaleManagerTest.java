/*
 * Checks that a language set in the app's locale provider takes effect on the next configuration
 * change, both as the resources' first locale and as the JVM default. Locale.setDefault is
 * process-wide, so the starting default is saved for each test and restored afterwards.
 */
package app.locale;

import static org.junit.Assert.*;

import android.content.res.Configuration;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.galtario.supersense.App;

@RunWith(RobolectricTestRunner.class)
public class LocaleManagerTest {

    private final Locale startLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(startLocale);
    }

    @Test
    public void languageSettingIsAppliedWhenTheConfigurationChanges() {
        App app = (App) RuntimeEnvironment.getApplication();
        app.settings.localeProvider.setLocale(Locale.GERMAN);

        app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));

        assertEquals(Locale.GERMAN, app.getResources().getConfiguration().getLocales().get(0));
        assertEquals(Locale.GERMAN, Locale.getDefault());
    }
}
