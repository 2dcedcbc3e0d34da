package app.dialogs;

/**
 * app.utils.AppUtils under the package its first callers import it from; the helpers are
 * inherited.
 */
public class AppUtils extends app.utils.AppUtils {

  /** Same as isNetworkError. */
  public static boolean isNetworkException(Throwable throwable) {
    return isNetworkError(throwable);
  }
}
