/*
 * Runnable that restarts the app process from the About screen via ProcessPhoenix;
 * BrandSelectListener posts it after a brand change.
 */
package app.ui.listeners;

import com.jakewharton.processphoenix.ProcessPhoenix;

import de.galtario.supersense.activity.AboutActivity;

public final class AboutRestartTask implements Runnable {
    public final AboutActivity activity;

    @Override
    public void run() {
        ProcessPhoenix.triggerRebirth(this.activity);
    }

    public AboutRestartTask(AboutActivity activity) {
        this.activity = activity;
    }
}
