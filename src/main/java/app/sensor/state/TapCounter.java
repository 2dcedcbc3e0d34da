package app.sensor.state;

import android.os.SystemClock;

import com.google.common.base.Preconditions;

import java.util.concurrent.TimeUnit;

/** Counter of tap events with timeout. */
public final class TapCounter {
  /** Maximum delay between two taps of one sequence. */
  public static final long TAP_TIMEOUT_MS =
      TimeUnit.MILLISECONDS.toMillis(300L);

  public final int requiredTaps;
  public int tapCount = 0;
  public String lastId = "";
  public long lastTapTime = 0L;

  /**
   * Initializes a new instance with the given tap threshold.
   *
   * @param requiredTaps number of taps to reach the action threshold
   */
  public TapCounter(final int requiredTaps) {
    // Rejects thresholds below one; with a threshold of one every tap reaches it.
    Preconditions.checkArgument(requiredTaps >= 1, "Invalid tap count: %d", requiredTaps);
    this.requiredTaps = requiredTaps;
  }

  /**
   * Registers a tap event with the given identifier.
   *
   * @param id currently selected identifier
   * @return true if the configured threshold is reached; false otherwise
   */
  public boolean registerTap(String id) {
    // A tap on a different identifier starts a new sequence.
    if (lastId != null && !id.equals(lastId)) {
      tapCount = 0;
    }
    final long currentTime = SystemClock.elapsedRealtime();
    // A gap longer than TAP_TIMEOUT_MS also restarts the count; elapsedRealtime is monotonic, so
    // wall-clock changes don't affect it.
    if (currentTime - lastTapTime > TAP_TIMEOUT_MS) {
      tapCount = 0;
    }
    tapCount += 1;
    lastId = id;
    lastTapTime = currentTime;
    // Once reached, this stays true for each further tap of the same sequence, because success
    // does not reset the count.
    return tapCount >= requiredTaps;
  }
}
