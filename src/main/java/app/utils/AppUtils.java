package app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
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

import app.settings.base.CapacityUnitLabelMapper;
import app.tank.sensor.CapacityUnit;

public class AppUtils {
  /**
   * Both periods are applied to the same instant so their results are comparable. On a tie, a's
   * result is used.
   */
  public static Period minPeriod(Period a, Period b) {
    Instant now = Instant.EPOCH;

    org.joda.time.Duration aTime = a.toDurationFrom(now);
    org.joda.time.Duration bTime = b.toDurationFrom(now);

    org.joda.time.Duration min = aTime.compareTo(bTime) > 0 ? bTime : aTime;

    return new Period(now, min);
  }

  public static <T> T castOrNull(Object o, Class<T> cls) {
    return cls.isInstance(o) ? cls.cast(o) : null;
  }

  /**
   * If min exceeds max, max wins: clamp(5, 10, 3) returns 3. A NaN input passes through as NaN.
   */
  public static double clamp(double a, double min, double max) {
    return Math.min(max, Math.max(min, a));
  }

  public static void copyToClipboard(Context ctx, String str) {
    ClipboardManager clipboard = androidx.core.content.ContextCompat.getSystemService(ctx, ClipboardManager.class);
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

  /**
   * Kilograms of liquid gas per liter, used when a capacity in Liters is converted to a weight.
   */
  public static final double LIQUID_GAS_KG_PER_LITER = 0.51d;

  /**
   * If min exceeds max, max wins: clamp(5, 10, 3) returns 3.
   */
  public static int clamp(int a, int min, int max) {
    return Math.min(max, Math.max(min, a));
  }

  /**
   * Converts a capacity given in unit from into unit to. Weight units convert by their size in
   * kilograms, Liters count as liquid gas (0.51 kg per liter), and Centimeters and Meters convert
   * into each other. A length cannot be converted to or from a weight or volume.
   */
  public static float convertCapacity(CapacityUnit to, float value, CapacityUnit from) {
    if (to == from) {
      return value;
    }
    boolean toLength = to == CapacityUnit.Centimeters || to == CapacityUnit.Meters;
    boolean fromLength = from == CapacityUnit.Centimeters || from == CapacityUnit.Meters;
    if (toLength != fromLength) {
      throw new IllegalArgumentException("Cannot convert " + from + " to " + to);
    }
    return (float) (value * capacityUnitSize(from) / capacityUnitSize(to));
  }

  /**
   * Size of one unit in kilograms (weights and Liters) or in meters (lengths).
   */
  private static double capacityUnitSize(CapacityUnit unit) {
    switch (unit) {
      case Liters:
        return LIQUID_GAS_KG_PER_LITER;
      case Milligrams:
        return 0.000001d;
      case Grams:
        return 0.001d;
      case Kilograms:
        return 1d;
      case Tons:
        return 1000d;
      case Centimeters:
        return 0.01d;
      case Meters:
        return 1d;
      default:
        throw new IllegalArgumentException("Unhandled value:" + unit);
    }
  }

  /**
   * Formats value with format (e.g. "%.0f") in the default locale and appends the unit's label,
   * e.g. "32.0 l".
   */
  public static String formatCapacity(CapacityUnit unit, Resources res, String format, float value) {
    String label = res.getString(CapacityUnitLabelMapper.INSTANCE.apply(unit));
    return String.format(format, value) + " " + label;
  }

  /**
   * The int that s holds, or defaultValue when s is null or not an int.
   */
  public static int toInt(String s, int defaultValue) {
    try {
      return s == null ? defaultValue : Integer.parseInt(s);
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  /**
   * The main thread, looked up once by the dependency injection code.
   */
  public static volatile Thread mainThread;

  /**
   * The entry point interface of a component (the component itself, cast).
   */
  public static <T> T findComponent(Object component, Class<T> entryPoint) {
    return dagger.hilt.EntryPoints.get(component, entryPoint);
  }

  /**
   * The entry point interface of the application's component.
   */
  public static <T> T getComponent(Context context, Class<T> entryPoint) {
    return dagger.hilt.android.EntryPointAccessors.fromApplication(context, entryPoint);
  }

  public static <T> void checkBuilderRequirement(T requirement, Class<T> type) {
    dagger.internal.Preconditions.checkBuilderRequirement(requirement, type);
  }

  public static void checkArgument(boolean expression, String errorMessageTemplate, Object... args) {
    com.google.common.base.Preconditions.checkArgument(expression, errorMessageTemplate, args);
  }

  /**
   * Writes one file into the archive as an entry named after the file.
   */
  public static void addFileToZip(java.util.zip.ZipOutputStream zos, java.io.File file) throws java.io.IOException {
    zos.putNextEntry(new java.util.zip.ZipEntry(file.getName()));
    try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
      byte[] buffer = new byte[8192];
      int read;
      while ((read = in.read(buffer)) != -1) {
        zos.write(buffer, 0, read);
      }
    }
    zos.closeEntry();
  }

  /**
   * Same as darken, under the name the settings screen calls.
   */
  public static int darkenColor(int color) {
    return darken(color);
  }

  /**
   * The icon of a sensor's signal strength, from none to strong.
   */
  public static int getWifiSignalIcon(app.tank.sensor.SignalLevel level) {
    switch (level) {
      case WeakSignal:
        return de.galtario.digicamper.R.drawable.ic_signal_1;
      case LowSignal:
        return de.galtario.digicamper.R.drawable.ic_signal_2;
      case HighSignal:
        return de.galtario.digicamper.R.drawable.ic_signal_3;
      case StrongSignal:
        return de.galtario.digicamper.R.drawable.ic_signal_4;
      default:
        return de.galtario.digicamper.R.drawable.ic_signal_0;
    }
  }
}
