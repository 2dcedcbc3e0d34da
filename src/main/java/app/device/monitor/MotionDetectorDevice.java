/*
 * Simulates a motion-detector session with the same timed cycle as the fluid-tank device.
 * setEnabled queues a start step after one second; it posts onStarted and queues a disconnect step
 * that posts onStopped one second later. pendingTask is the shared busy flag and cancel handle,
 * and setEnabled, close and the start step lock on the instance to use it. All listener calls go
 * through callbackExecutor. close cancels the queued step, posts a stop notification and clears
 * the listener.
 */
package app.device.monitor;

import com.google.common.base.Preconditions;

import ble.motion.MotionSession;
import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;
import app.tanks.core.sensor.Direction;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MotionDetectorDevice implements MotionSession {
  /**
   * Public constant list of ten UUID strings; the class reads neither it, thresholds nor
   * positions.
   */
  public static final List<String> deviceUuids = com.google.common.collect.ImmutableList.of(
      "5536e942-dbfc-4632-a40f-2141d12dfe71",
      "1ad8ebd3-d430-45a7-9848-9ca6120f0c3c",
      "0cbf8617-5865-4e60-9ad0-a1792125234e",
      "d722ee6d-1901-42fd-9bc5-ae4b77de88c9",
      "364c1a5b-c2f6-4d3b-b42d-a4ced7d72661",
      "54ead67a-2161-4ffc-94b6-f55b688b3bf4",
      "73317f40-3c1f-4e4b-8467-f0eeababddf1",
      "b0067bc6-0fc3-4402-b49b-5e796534e6e9",
      "8cb83f07-77af-4f4d-bd02-20fb91a988eb",
      "2df4e240-af5d-4fbb-b969-387bf852bac6"
  );
  public static final int[] thresholds = {0, 100, 200, 300, 400, 500, 600, 700, 800, 900, 2000, 2500};
  /**
   * Instance field, not static, holding four directions in the fixed order Front, Back, Left,
   * Right.
   */
  public final List<Direction> positions = com.google.common.collect.ImmutableList.of(Direction.Front, Direction.Back, Direction.Left, Direction.Right);

  public final TankRecord device;
  public final ScheduledExecutorService scheduler;
  public final Executor callbackExecutor;
  /**
   * Read when the executor runs each posted lambda, so a listener cleared by close before then
   * receives nothing.
   */
  public MotionCallbacks listener;
  public ScheduledFuture<?> pendingTask;

  public MotionDetectorDevice(TankRecord device, Executor callbackExecutor) {
    // Throws IllegalArgumentException unless the record's type is MotionDetector.
    Preconditions.checkArgument(device.getTankType() == SensorType.MotionDetector);
    this.device = device;
    this.scheduler = Executors.newScheduledThreadPool(0);
    this.callbackExecutor = callbackExecutor;
  }

  private void onConnected() {
    callbackExecutor.execute(() -> {
      if (listener != null) {
        listener.onStarted(this);
      }
    });
  }

  private void onDisconnected() {
    callbackExecutor.execute(() -> {
      if (listener != null) {
        listener.onStopped(this);
      }
    });
  }

  @Override
  public TankRecord getInfo() {
    return device;
  }

  @Override
  public void setCallbacks(MotionCallbacks callbacks) {
    this.listener = callbacks;
  }

  @Override
  public synchronized void setEnabled(boolean enabled) {
    // An already queued step makes this a no-op, which keeps at most one cycle running.
    if (pendingTask != null) return;
    pendingTask = scheduler.schedule(new StartPollTask(this), 1, TimeUnit.SECONDS);
  }

  @Override
  public synchronized void close() {
    ScheduledFuture<?> pendingTask = this.pendingTask;
    // Closing an idle session returns early, without posting anything or dropping the listener.
    if (pendingTask == null) return;

    pendingTask.cancel(true);
    this.pendingTask = null;
    // onDisconnected itself posts to callbackExecutor, so the listener call is posted twice over.
    callbackExecutor.execute(this::onDisconnected);
    listener = null;
  }

  private static final class StartPollTask implements Runnable {
    private final MotionDetectorDevice device;

    StartPollTask(MotionDetectorDevice device) {
      this.device = device;
    }

    @Override
    public void run() {
      synchronized (device) {
        // Stops here when close has cleared the handle between scheduling and running.
        if (device.pendingTask == null) return;
        device.onConnected();
        // Replacing the handle lets close cancel the pending disconnect step. Timeline: onStarted
        // near 1 s, onStopped near 2 s after setEnabled.
        device.pendingTask = device.scheduler.schedule(new DisconnectedTask(device), 1, TimeUnit.SECONDS);
      }
    }
  }

  private static final class DisconnectedTask implements Runnable {
    private final MotionDetectorDevice device;

    DisconnectedTask(MotionDetectorDevice device) {
      this.device = device;
    }

    @Override
    public void run() {
      device.onDisconnected();
      // Returning to null lets a later setEnabled begin a new cycle.
      device.pendingTask = null;
    }
  }
}
