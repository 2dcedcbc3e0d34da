package app.core.main.sensors.ui.base;

import app.ui.base.ResumeAwareActivity;

/**
 * ResumeAwareActivity under the name the calibration wizard extends. Declares no members.
 */
public abstract class BaseActivity extends ResumeAwareActivity {
}
