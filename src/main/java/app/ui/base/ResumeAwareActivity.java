/*
 * Keeps a public flag that is true between onResume and onPause, set after each superclass call
 * returns.
 */
package app.ui.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ResumeAwareActivity extends AppCompatActivity {

    public boolean resumed;

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }
}
