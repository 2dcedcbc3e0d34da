/*
 * Turns a JSONObject into an AppAuth AuthState through AuthState.jsonDeserialize; malformed JSON
 * is logged through Timber and yields null instead of an exception. toEntity chains
 * AuthConfigDecoder and this parser, so a null from either step comes out as null.
 */
package app.tank.sensor;

import java.util.function.Function;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import net.openid.appauth.AuthState;

import timber.log.Timber;

public final class AuthConfigParser implements Function {

   public static final AuthConfigParser INSTANCE = new AuthConfigParser();


   @Override
   public final Object apply(Object object) {
      // Any input that is not a JSONObject fails here with ClassCastException.
      JSONObject json = (JSONObject)object;
      Map<String, Locale> locales = SettingsStore.locales;
      AuthState configuration;
      try {
         configuration = AuthState.jsonDeserialize(json);
      } catch (JSONException e) {
         timber.log.Timber.e(e, "Failed to load auth configuration", new Object[0]);
         configuration = null;
      }
      return configuration;
   }

   /**
    * Decodes the stored JSON with AuthConfigDecoder, then parses it with apply; null when either
    * step fails.
    */
   public static AuthState toEntity(AuthConfigParser2 stored) {
      JSONObject json = new AuthConfigDecoder(stored.json).apply(stored.json);
      return json == null ? null : (AuthState) INSTANCE.apply(json);
   }
}
