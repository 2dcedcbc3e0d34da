/*
 * Takes the invisible fragment's next request code and advances the counter. It then starts the
 * held intent for a result from the fragment passed in, and returns the code so
 * ActivityResultSubscriber can register its emitter under it.
 */
package app.auth.login;

import android.content.Intent;

public final class StartIntentFunction implements io.reactivex.functions.Function {
   public final InvisibleFragment fragment;
   public final Intent intent;

   @Override
   public final Object apply(Object o) {
      InvisibleFragment fragment = this.fragment;
      Intent intent = this.intent;
      androidx.fragment.app.Fragment host = (androidx.fragment.app.Fragment)o;
      int requestCode = fragment.nextRequestCode;
      fragment.nextRequestCode = requestCode + 1;
      host.startActivityForResult(intent, requestCode);
      return requestCode;
   }

   public StartIntentFunction(InvisibleFragment fragment, Intent intent) {
      this.fragment = fragment;
      this.intent = intent;
   }
}
