package app.auth.login;

import android.content.Intent;

import e.b.a.a.a_2;

import java.io.EOFException;
import java.util.Objects;

public final class ActivityResultSubscriber implements k.a.b0 {
   public final InvisibleFragment fragment;
   public final k.a.i0.f_2 intentFactory;

   @Override
   public final void a(k.a.z emitter) throws EOFException {
      InvisibleFragment fragment = this.fragment;
      k.a.i0.f_2 factory = this.intentFactory;
      Objects.requireNonNull(fragment);
      // The activity is started before the emitter is registered. The result arrives later through
      // the fragment's o1.
      int requestCode = (Integer)factory.apply(fragment);
      // An emitter still waiting under the same code is failed with IllegalStateException and then
      // replaced.
      k.a.z<Intent> discardedRequest = fragment.pendingRequests.remove(requestCode);
      if (discardedRequest != null) {
         discardedRequest.a(new IllegalStateException(a_2.z("Request is discarded due to same request code: ", requestCode)));
      }

      fragment.pendingRequests.put(requestCode, emitter);
   }

   public ActivityResultSubscriber(InvisibleFragment fragment, k.a.i0.f_2 intentFactory) {
      this.fragment = fragment;
      this.intentFactory = intentFactory;
   }
}
