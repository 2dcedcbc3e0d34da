/*
 * Forwards each SharedPreferences change to every listener registered on the SettingsStore,
 * passing only the changed key; the listener collection is iterated afresh on each change, so
 * later registrations are included.
 */
package app.tank.sensor;

import android.content.SharedPreferences;

import java.util.Iterator;

public final class SettingsChangeDispatcher implements SharedPreferences.OnSharedPreferenceChangeListener {

   public final SettingsStore settings;


   @Override
   public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      Iterator<SettingsPublisher.ErrorListener> iterator = this.settings.listeners.iterator();

      while(iterator.hasNext()) {
         iterator.next().onSettingChanged(key);
      }

   }

   public SettingsChangeDispatcher(SettingsStore settings) {
      this.settings = settings;
   }
}
