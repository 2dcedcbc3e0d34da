package app.auth.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.reactivex.Single;

import org.json.JSONException;
import org.json.JSONObject;

import net.openid.appauth.AuthState;

/**
 * Turns the activity result intent into either an error or a code-exchange token request, and
 * updates manager.authState on the way.
 */
public final class AuthResponseParser implements io.reactivex.functions.Function {
   public final AuthorizationManager manager;

   @Override
   public final Object apply(Object o) {
      AuthorizationManager manager = this.manager;
      Intent data = (Intent)o;
      Preconditions.checkState(manager.authState != null, "auth state is not loaded");
      net.openid.appauth.AuthorizationResponse authResponse;
      // A missing extra leaves the response null. Malformed JSON throws IllegalArgumentException
      // instead of producing an error result.
      authResponse = net.openid.appauth.AuthorizationResponse.fromIntent(data);

      net.openid.appauth.AuthorizationException authException;
      authException = net.openid.appauth.AuthorizationException.fromIntent(data);

      // At least one of response and exception must be present, and the next check demands exactly
      // one.
      Preconditions.checkArgument(authResponse != null || authException != null, "authorization result is corrupted");
      AuthState state = manager.authState;
      Objects.requireNonNull(state);
      state.update(authResponse, authException);

      Single result;
      if (authResponse == null) {
         timber.log.Timber.tag("browser_authenticator").w(authException, "Failure on authorization");
         // A failure is returned as an error result, not thrown.
         result = Single.error(authException);
      } else {
         net.openid.appauth.TokenRequest tokenRequest = authResponse.createTokenExchangeRequest();
         result = Single.just(tokenRequest);
      }

      return result;
   }

   public AuthResponseParser(AuthorizationManager manager) {
      this.manager = manager;
   }
}
