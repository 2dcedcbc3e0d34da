/*
 * Starts an activity through a function applied to the invisible fragment, then parks this
 * Single's emitter in the fragment's pending-request map under the request code that function
 * returns. The fragment's onActivityResult later completes or fails that emitter.
 */
package app.auth.login;

import android.content.Intent;


import java.io.EOFException;
import java.util.Objects;

public final class ActivityResultSubscriber implements io.reactivex.SingleOnSubscribe {
   public final InvisibleFragment fragment;
   public final io.reactivex.functions.Function intentFactory;

   @Override
   public final void subscribe(io.reactivex.SingleEmitter emitter) throws Exception {
      InvisibleFragment fragment = this.fragment;
      io.reactivex.functions.Function factory = this.intentFactory;
      Objects.requireNonNull(fragment);
      int requestCode = (Integer)factory.apply(fragment);
      // At most one emitter waits per code. Any earlier one is taken out and failed, so its
      // subscriber is told rather than left waiting forever.
      io.reactivex.SingleEmitter<Intent> discardedRequest = fragment.pendingRequests.remove(requestCode);
      if (discardedRequest != null) {
         discardedRequest.onError(new IllegalStateException("Request is discarded due to same request code: " + requestCode));

      }

      fragment.pendingRequests.put(requestCode, emitter);
   }

   public ActivityResultSubscriber(InvisibleFragment fragment, io.reactivex.functions.Function intentFactory) {
      this.fragment = fragment;
      this.intentFactory = intentFactory;
   }
}
