/*
 * Simulates a fluid-tank session on a timer. setEnabled schedules a start step one second later;
 * it reports onStarted and schedules a stop step one second after that, which reports onStopped.
 * pendingTask holds the handle of whichever step is queued and acts as the busy flag. setEnabled,
 * close and the start step lock on the instance to read or replace it. Listener calls are posted
 * to callbackExecutor. close cancels the queued step, posts a stop notification and then clears
 * the listener.
 */
package app.device.monitor;

import com.google.common.base.Preconditions;

import ble.motion.ConnectableSession;
import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FluidTankDevice implements ConnectableSession {

  /**
   * Public constant list of ten UUID strings; the class itself reads neither it nor thresholds.
   */
  public static final List<String> deviceUuids = com.google.common.collect.ImmutableList.of(
      "1dedef50-fcc2-11e9-8f0b-362b9e155667",
      "1dedf5e0-fcc2-11e9-8f0b-362b9e155667",
      "1dedf75c-fcc2-11e9-8f0b-362b9e155667",
      "1dedf89c-fcc2-11e9-8f0b-362b9e155667",
      "1dedf9c8-fcc2-11e9-8f0b-362b9e155667",
      "1dedfafe-fcc2-11e9-8f0b-362b9e155667",
      "1dedfc2a-fcc2-11e9-8f0b-362b9e155667",
      "1dee015c-fcc2-11e9-8f0b-362b9e155667",
      "1dee02ce-fcc2-11e9-8f0b-362b9e155667",
      "1dee0404-fcc2-11e9-8f0b-362b9e155667"
  );
  public static final int[] thresholds = {0, 100, 200, 300, 400, 500, 2000, 2500, 9999};

  public final TankRecord device;
  public final ScheduledExecutorService scheduler;
  public final Executor callbackExecutor;
  /**
   * Read inside the posted lambdas when the executor runs them, not when they are posted, so the
   * listener present at that moment is the one called; null drops the call.
   */
  public ConnectableCallbacks listener;
  /**
   * Null means idle; non-null means a start or stop step is queued.
   */
  public ScheduledFuture<?> pendingTask;

  public FluidTankDevice(TankRecord device, Executor callbackExecutor) {
    // Guava's checkArgument throws IllegalArgumentException for records of any other sensor type.
    Preconditions.checkArgument(device.getTankType() == SensorType.FluidTank);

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
    return this.device;
  }

  @Override
  public void setCallbacks(ConnectableCallbacks callbacks) {
    this.listener = callbacks;
  }

  @Override
  public synchronized void setEnabled(boolean enabled) {
    // A call while a step is queued is ignored, so at most one start-stop cycle runs at a time.
    if (pendingTask != null) return;
    pendingTask = scheduler.schedule(new StartSimTask(this), 1, TimeUnit.SECONDS);
  }

  @Override
  public synchronized void close() {
    ScheduledFuture<?> pendingTask = this.pendingTask;
    // Closing an idle session returns early: it posts nothing and keeps the listener.
    if (pendingTask == null) return;

    // cancel(true) also interrupts the step if it is already running.
    pendingTask.cancel(true);
    this.pendingTask = null;
    callbackExecutor.execute(new StopNotifyTask(this));
    listener = null;
  }

  private static final class StartSimTask implements Runnable {
    private final FluidTankDevice device;

    StartSimTask(FluidTankDevice device) {
      this.device = device;
    }

    @Override
    public void run() {
      synchronized (device) {
        // Re-checked under the lock: if close ran after scheduling, the handle is null and no
        // start is reported.
        if (device.pendingTask == null) return;
        device.onConnected();
        // Swapping in the stop step's handle lets close cancel that step instead. Timeline:
        // setEnabled at 0 s, onStarted near 1 s, onStopped near 2 s, then idle.
        device.pendingTask = device.scheduler.schedule(new StopSimTask(device), 1, TimeUnit.SECONDS);
      }
    }
  }

  private static final class StopSimTask implements Runnable {
    private final FluidTankDevice device;

    StopSimTask(FluidTankDevice device) {
      this.device = device;
    }

    @Override
    public void run() {
      device.onDisconnected();
      // Clearing the handle lets the next setEnabled start a new cycle.
      device.pendingTask = null;
    }
  }

  private static final class StopNotifyTask implements Runnable {
    private final FluidTankDevice device;

    StopNotifyTask(FluidTankDevice device) {
      this.device = device;
    }

    @Override
    public void run() {
      // Runs on callbackExecutor, and onDisconnected then posts the listener call to the same
      // executor a second time.
      device.onDisconnected();
    }
  }
}
