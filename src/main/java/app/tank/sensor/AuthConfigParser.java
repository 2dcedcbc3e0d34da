package app.tank.sensor;

import j$.util.function.Function;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import q.b.a.b_2;

import w.a.a_2;

public final class AuthConfigParser implements Function {

   public static final AuthConfigParser INSTANCE = new AuthConfigParser();


   @Override
   public final Object apply(Object object) {
      JSONObject json = (JSONObject)object;
      Map<String, Locale> locales = SettingsStore.locales;
      b_2 configuration;
      try {
         // A JSONException is logged and turned into a null result instead of being thrown, so
         // callers must be ready for null.
         configuration = b_2.g(json);
      } catch (JSONException e) {
         a_2.d.c(e, "Failed to load auth configuration", new Object[0]);
         configuration = null;
      }
      return configuration;
   }
}
