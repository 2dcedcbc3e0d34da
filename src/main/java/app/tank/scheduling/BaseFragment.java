package app.tank.scheduling;

import app.ui.base.ResumeAwareActivity;

/**
 * Declares no members, so subclasses get exactly what ResumeAwareActivity provides.
 */
public abstract class BaseFragment extends ResumeAwareActivity {
}
