package app.auth.login;

import k.a.y;

public final class CancelledResultMapper implements k.a.i0.f_2 {
   public static final CancelledResultMapper INSTANCE = new CancelledResultMapper();

   @Override
   public final Object apply(Object o) {
      Throwable errorResult = (Throwable)o;
      // A result exception with error code 0, the cancelled code, is replaced by
      // q.b.a.c_2.f(q.b.a.c_2.b_2.b, null). Other errors pass unchanged.
      InvisibleFragment.ActivityResultException resultException = e.k.a.e_2.u(errorResult, InvisibleFragment.ActivityResultException.class);
      if (resultException != null && resultException.errorCode == 0) {
         errorResult = q.b.a.c_2.f(q.b.a.c_2.b_2.b, null);
      }

      return y.i(errorResult);
   }
}
