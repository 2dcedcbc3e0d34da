package app.auth.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import k.a.z;

/**
 * Tagged "invisible_fragment", this fragment starts activities and routes each result to the
 * emitter waiting under its request code.
 */
public final class InvisibleFragment extends b.n.b.m_2 {
   public final Map<Integer, z<Intent>> pendingRequests = new HashMap<>();
   /**
    * Request codes start at 47806, and each start through StartIntentFunction adds one.
    */
   public int nextRequestCode = 47806;

   public static InvisibleFragment getOrCreate(FragmentManager manager) {
      // The fragment already attached under the tag is reused, so earlier pending requests stay
      // reachable.
      InvisibleFragment fragment = (InvisibleFragment)manager.I("invisible_fragment");
      if (fragment == null) {
         fragment = new InvisibleFragment();
         b.n.b.a_2 transaction = new b.n.b.a_2(manager);
         transaction.g(0, fragment, "invisible_fragment", 1);
         transaction.f();
      }

      return fragment;
   }

   @Override
   public void y1() {
      // On y1 every waiting emitter fails with error code 0, the same code used for a cancelled
      // result.
      Iterator<z<Intent>> iterator = this.pendingRequests.values().iterator();

      while(iterator.hasNext()) {
         z<Intent> emitter = iterator.next();
         emitter.a(new ActivityResultException(0, "Request is cancelled by destroy"));
      }

      this.P = true;
   }

   @Override
   public void o1(int requestCode, int resultCode, Intent data) {
      super.o1(requestCode, resultCode, data);
      // The entry is removed so that each request code is answered at most once.
      z<Intent> pending = this.pendingRequests.remove(requestCode);
      if (pending != null) {
         // -1 and 0 are the Android RESULT_OK and RESULT_CANCELED codes. Any other code fails with
         // that code.
         if (resultCode == -1) {
            pending.d(data);
         } else if (resultCode == 0) {
            pending.a(new ActivityResultException(0, "Request is cancelled"));
         } else {
            pending.a(new ActivityResultException(resultCode, "Request failed with error"));
         }
      }

   }

   @Override
   public void t1(Bundle savedInstanceState) {
      super.t1(savedInstanceState);
      this.p2(true);
   }

   public InvisibleFragment() {
   }

   public static class ActivityResultException extends RuntimeException {
      public final int errorCode;

      public ActivityResultException(int errorCode, String description) {
         super(description);
         // -1 is the success code in o1, so it does not stand for an error here.
         e.g.a.c.a_2.f(errorCode != -1);
         this.errorCode = errorCode;
      }
   }
}
