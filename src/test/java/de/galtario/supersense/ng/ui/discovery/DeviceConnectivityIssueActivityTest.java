/*
 * A Robolectric check that DeviceConnectivityIssueActivity, once set up, shows the
 * samsung_issue_main_text_msg string in its samsung_issue_text_view.
 */
package de.galtario.supersense.ng.ui.discovery;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import de.galtario.digicamper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceConnectivityIssueActivityTest {

    @Test
    public void itShowsTheHelpPageOfItsGraph() {
        // setup() runs create, start and resume, so the layout is inflated before the view is
        // looked up.
        DeviceConnectivityIssueActivity help = Robolectric.buildActivity(DeviceConnectivityIssueActivity.class).setup().get();

        TextView text = help.findViewById(R.id.samsung_issue_text_view);
        assertEquals(help.getString(R.string.samsung_issue_main_text_msg), text.getText().toString());
    }
}
