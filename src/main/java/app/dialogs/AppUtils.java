package app.dialogs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Window;
import android.view.WindowManager;

import java.io.InterruptedIOException;
import java.net.HttpRetryException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.joda.time.Instant;
import org.joda.time.Period;

public class AppUtils {
  /**
   * Both periods are applied to the same instant so their results are comparable. On a tie, a's
   * result is used.
   */
  public static Period minPeriod(Period a, Period b) {
    Instant now = Instant.j;

    u.b.a.l.b_2 aTime = a.v(now);
    u.b.a.l.b_2 bTime = b.v(now);

    u.b.a.l.b_2 min = aTime.compareTo(bTime) > 0 ? bTime : aTime;

    return new Period(now, min);
  }

  /**
   * If min exceeds max, max wins: clamp(5, 10, 3) returns 3. A NaN input passes through as NaN.
   */
  public static double clamp(double a, double min, double max) {
    return Math.min(max, Math.max(min, a));
  }

  public static void copyToClipboard(Context ctx, String str) {
    ClipboardManager clipboard = b.i.c.a_2.d(ctx, ClipboardManager.class);
    ClipData clip = ClipData.newPlainText("Copied text", str);
    clipboard.setPrimaryClip(clip);
  }

  /**
   * Each channel is scaled to 70% and truncated, so 255 becomes 178. Color.rgb makes the result
   * fully opaque, dropping the input alpha.
   */
  public static int darken(int color) {
    int red = (int) (Color.red(color) * 0.7);
    int green = (int) (Color.green(color) * 0.7);
    int blue = (int) (Color.blue(color) * 0.7);
    return Color.rgb(red, green, blue);
  }

  /**
   * Duplicates collapse and elements come out in natural order. A null element throws
   * NullPointerException.
   */
  public static Set<String> toSortedSet(String[] collection) {
    Set<String> result = new TreeSet<>();
    Collections.addAll(result, collection);
    return result;
  }

  /**
   * Only the throwable itself is checked, not its cause. Null returns false. Subclasses such as
   * SocketTimeoutException also match.
   */
  public static boolean isNetworkError(Throwable throwable) {
    return throwable instanceof UnknownHostException || throwable instanceof HttpRetryException
        || throwable instanceof ProtocolException
        || throwable instanceof SocketException
        || throwable instanceof InterruptedIOException;
  }

  public static void setKeepScreenOn(Activity a, boolean enable) {
    Window window = a.getWindow();
    if (enable) {
      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  /**
   * Measures at 48 and scales linearly. For example, 240 px wide at 48 with maxWidth 120 gives 24.
   * The paint keeps the chosen size.
   */
  public static void fitTextSize(Paint paint, float maxWidth, float maxTextSize, String s) {
    final float testTextSize = 48f;
    paint.setTextSize(testTextSize);

    Rect bounds = new Rect();
    paint.getTextBounds(s, 0, s.length(), bounds);

    // Empty text has zero width, giving Infinity, so maxTextSize is used.
    float desiredTextSize = maxWidth * testTextSize / bounds.width();

    paint.setTextSize(Math.min(maxTextSize, desiredTextSize));
  }
}
