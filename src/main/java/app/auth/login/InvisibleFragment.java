/*
 * A view-less, retained fragment that turns startActivityForResult into Rx Singles. Callers store
 * one emitter per request code in pendingRequests, and onActivityResult removes that emitter and
 * completes it with the result intent or an ActivityResultException. Request codes come from
 * nextRequestCode, which StartIntentFunction advances on each launch. Retaining the instance keeps
 * the map across configuration changes. onDestroy fails every emitter still waiting with error
 * code 0.
 */
package app.auth.login;

import com.google.common.base.Preconditions;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.SingleEmitter;

public final class InvisibleFragment extends androidx.fragment.app.Fragment {
   public final Map<Integer, SingleEmitter<Intent>> pendingRequests = new HashMap<>();
   public int nextRequestCode = 47806;

   public static InvisibleFragment getOrCreate(FragmentManager manager) {
      InvisibleFragment fragment = (InvisibleFragment)manager.findFragmentByTag("invisible_fragment");
      // commitNow adds the fragment synchronously, so the caller can start an activity from it at
      // once and later lookups by tag find it.
      if (fragment == null) {
         fragment = new InvisibleFragment();
         androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
         transaction.add(fragment, "invisible_fragment");
         transaction.commitNow();
      }

      return fragment;
   }

   @Override
   public void onDestroy() {
      Iterator<SingleEmitter<Intent>> iterator = this.pendingRequests.values().iterator();

      while(iterator.hasNext()) {
         SingleEmitter<Intent> emitter = iterator.next();
         // Code 0 is the cancel code, so CancelledResultMapper reports a destroyed fragment as a
         // user cancel.
         emitter.onError(new ActivityResultException(0, "Request is cancelled by destroy"));
      }

      super.onDestroy();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Removing before completing means each emitter is signalled at most once. Results for codes
      // with no waiting emitter are ignored.
      SingleEmitter<Intent> pending = this.pendingRequests.remove(requestCode);
      if (pending != null) {
         // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. Any other result code is kept in the
         // exception's errorCode.
         if (resultCode == -1) {
            pending.onSuccess(data);
         } else if (resultCode == 0) {
            pending.onError(new ActivityResultException(0, "Request is cancelled"));
         } else {
            pending.onError(new ActivityResultException(resultCode, "Request failed with error"));
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setRetainInstance(true);

   }

   public InvisibleFragment() {
   }

   public static class ActivityResultException extends RuntimeException {
      public final int errorCode;

      public ActivityResultException(int errorCode, String description) {
         super(description);
         // -1 is the success code and never becomes an exception, so it is rejected here.
         Preconditions.checkArgument(errorCode != -1);
         this.errorCode = errorCode;
      }
   }
}
