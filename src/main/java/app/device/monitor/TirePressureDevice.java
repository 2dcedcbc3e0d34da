/*
 * Simulates a tire-pressure probe on a timer with a single listener event, onConnected. setEnabled
 * queues a first report step after one second; it posts onConnected and queues a second step one
 * second later that posts onConnected again and clears the handle. close cancels any queued step,
 * posts a further report and clears the listener. pendingTask serves as both the busy flag and the
 * cancel handle. setEnabled, close and the locked part of the first step synchronize on the
 * instance.
 */
package app.device.monitor;

import com.google.common.base.Preconditions;

import ble.motion.ProbeSession;
import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TirePressureDevice implements ProbeSession {

  /**
   * Public constant list of ten UUID strings; the class itself does not read it.
   */
  public static final List<String> deviceUuids = com.google.common.collect.ImmutableList.of(
      "25d9046a-8a26-47b7-8606-115b0274bb9f",
      "3c90b636-ff21-43f5-888d-ed14d9f75214",
      "95fd0a43-e41c-4e2b-bba6-6ea1d579804a",
      "b502345a-8095-48ff-81c8-e1aaed9a06ed",
      "68048257-b0d6-4113-805c-b0a07fabab16",
      "1721c77f-531a-497c-826b-46a29374ec2c",
      "5778242e-ee4f-41dd-86c2-7c1ab540e92e",
      "df4049d3-6dfa-4ce4-a3dd-6692e31904ed",
      "d827f6b3-a152-4129-8593-26dfd6dd1235",
      "4def63e6-bc7f-4015-a329-eec736950209"
  );

  public final TankRecord device;
  public final ScheduledExecutorService scheduler;
  public final Executor callbackExecutor;
  public ProbeCallbacks listener;
  /**
   * Null means idle; non-null means a report step is queued.
   */
  public ScheduledFuture<?> pendingTask;

  public TirePressureDevice(TankRecord device, Executor callbackExecutor) {
    // Rejects records whose type is not TirePressure with IllegalArgumentException.
    Preconditions.checkArgument(device.getTankType() == SensorType.TirePressure);

    this.device = device;
    this.scheduler = Executors.newScheduledThreadPool(0);
    this.callbackExecutor = callbackExecutor;
  }

  /**
   * Start, stop and close each end here, so every step reports the same onConnected event; the
   * listener is read when the executor runs the task.
   */
  private void onProbeReady() {
    callbackExecutor.execute(() -> {
      if (listener != null) {
        listener.onConnected(this);
      }
    });
  }

  @Override
  public TankRecord getInfo() {
    return device;
  }

  @Override
  public void setCallbacks(ProbeCallbacks callbacks) {
    this.listener = callbacks;
  }

  @Override
  public synchronized void setEnabled(boolean enabled) {
    // Ignored while a step is queued, so cycles never overlap.
    if (pendingTask != null) return;
    pendingTask = scheduler.schedule(new StartReportTask(this), 1, TimeUnit.SECONDS);
  }

  @Override
  public synchronized void close() {
    ScheduledFuture<?> pendingTask = this.pendingTask;
    // Returns early on an idle session, keeping the listener and posting nothing.
    if (pendingTask == null) return;

    pendingTask.cancel(true);
    this.pendingTask = null;
    // ReadyTask runs on callbackExecutor and posts a second task there through onProbeReady.
    callbackExecutor.execute(new ReadyTask(this));
    listener = null;
  }

  private static final class StartReportTask implements Runnable {
    private final TirePressureDevice device;

    StartReportTask(TirePressureDevice device) {
      this.device = device;
    }

    @Override
    public void run() {
      // The report is posted before the locked check, so it goes out even if close has already
      // cleared the handle; only the follow-up step depends on the check.
      device.onProbeReady();
      synchronized (device) {
        // A null handle means close() already ran, so no second step is scheduled.
        if (device.pendingTask == null) return;
        // Timeline: onConnected near 1 s and again near 2 s after setEnabled, then idle.
        device.pendingTask = device.scheduler.schedule(new StopReportTask(device), 1, TimeUnit.SECONDS);
      }
    }
  }

  private static final class StopReportTask implements Runnable {
    private final TirePressureDevice device;

    StopReportTask(TirePressureDevice device) {
      this.device = device;
    }

    @Override
    public void run() {
      device.onProbeReady();
      // Clearing the handle lets setEnabled start another cycle.
      device.pendingTask = null;
    }
  }

  private static final class ReadyTask implements Runnable {
    private final TirePressureDevice device;

    ReadyTask(TirePressureDevice device) {
      this.device = device;
    }

    @Override
    public void run() {
      device.onProbeReady();
    }
  }
}
