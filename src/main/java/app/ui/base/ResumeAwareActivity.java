package app.ui.base;

import b.b.c.m_2;

public abstract class ResumeAwareActivity extends m_2 {

    /**
     * Starts false; true only between onResume and onPause.
     */
    public boolean resumed;

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after super.onResume returns, so the flag is true only once the parent's resume has
        // finished.
        this.resumed = true;
    }
}
