/*
 * Runnable that restarts the app process with ProcessPhoenix, using the context held by the given
 * SettingsStore.
 */
package app.tank.sensor;

import com.jakewharton.processphoenix.ProcessPhoenix;

public final class ProcessRestarter implements Runnable {

   public final SettingsStore settings;


   @Override
   public final void run() {
      ProcessPhoenix.triggerRebirth(this.settings.context);
   }

   public ProcessRestarter(SettingsStore settings) {
      this.settings = settings;
   }
}
