package app.tank.scheduling;

import app.ui.base.ResumeAwareActivity;

/**
 * Adds to ResumeAwareActivity only the up arrow, which goes back as a back press does.
 */
public abstract class BaseFragment extends ResumeAwareActivity {

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
