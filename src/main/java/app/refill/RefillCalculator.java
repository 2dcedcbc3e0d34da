/*
 * Estimates refill progress for one tank sensor. RefillManager writes readings and a fill rate
 * into the public fields, and updateEstimate turns them into a displayed level, a sampling
 * progress and an absolute estimated end time, then hands itself to every registered listener.
 * During the first SAMPLE_WINDOW_MS after startTime, the rate is blended from a pressure-based
 * figure toward the measured one. After that window, the measured rate is used while the sensor is
 * connected; while it is disconnected, the level is interpolated toward 100 up to the estimated
 * end time.
 */
package app.refill;

import de.galtario.supersense.ng.data.DeviceTankSensor;

import app.dialogs.AppUtils;
import app.tank.sensor.TankInfo;
import g.a.a.o0.a.curves.Curve;
import g.a.a.o0.a.curves.CurveFactory;
import app.util.ArgumentConsumer;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class RefillCalculator {
    /**
     * Period after the start during which the estimate is still being calculated.
     */
    public static final long SAMPLE_WINDOW_MS = TimeUnit.SECONDS.toMillis(30);

    /**
     * Upper bound for an estimated remaining refill time.
     */
    public static final long MAX_ESTIMATE_MS = TimeUnit.MINUTES.toMillis(240);

    public final DeviceTankSensor sensor;

    public final TankInfo tankData;

    public final Collection<ArgumentConsumer<RefillCalculator>> listeners;

    public final Curve smoother;

    public long startTime;
    public long lastReadingTime;
    /**
     * Percent per second. It stays -Double.MAX_VALUE until the first reading, and updateCalculator
     * treats any negative value as "no reading yet", because measured rates are floored at 0.0001.
     */
    public double fillRate;
    public double lastLevel;
    /**
     * Time of the first reading, used as the fixed anchor for the rate, so the rate is an average
     * since that reading.
     */
    public double lastReadingMillis;
    public double baseLevel;
    public double level;
    public int fillLevel;
    /**
     * Epoch milliseconds, not a duration. addSensor starts it at Long.MAX_VALUE.
     */
    public long estimatedEndTime;

    /**
     * Creates a new RefillCalculator for the provided tank sensor.
     *
     * @param sensor the target tank sensor
     * @param tankData the tank data of the sensor
     */
    public RefillCalculator(DeviceTankSensor sensor, TankInfo tankData) {
        this.startTime = 0;
        this.lastReadingTime = 0;
        this.fillRate = -Double.MAX_VALUE;
        this.lastLevel = -Double.MAX_VALUE;
        this.lastReadingMillis = 0.00d;
        this.baseLevel = 0.00d;
        this.level = 0.00d;
        this.sensor = sensor;
        this.tankData = tankData;
        this.smoother = CurveFactory.create(tankData, false);
        this.listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * True only inside the sample window, because updateEstimate sets fillLevel to 100 once the
     * window has passed.
     */
    public boolean isFilling() {
        return fillLevel < 100;
    }

    /**
     * The copy-on-write list iterates a snapshot, so a listener such as RefillNotifier may remove
     * itself during the loop.
     */
    public final void notifyListeners() {
        for (ArgumentConsumer<RefillCalculator> consumer : listeners) {
            consumer.accept(this);
        }
    }

    public void updateEstimate(boolean connected) {
        RefillCalculator refillCalculator;
        double newLevel;
        long currentTimeMillis = System.currentTimeMillis();

        double elapsed = currentTimeMillis - this.startTime;
        // Percentage still to fill, never negative; for example, baseLevel 40 gives 60.
        double max = Math.max(0.0d, 100.0d - baseLevel);

        if (((double) SAMPLE_WINDOW_MS) > elapsed) {
            double pressure = tankData.getPressure() > 0.0f ? (0.2d / tankData.getPressure()) * 100.0d : 0.0d;
            // Sampling progress as a percentage of the window; for example, 15 s elapsed gives 50.
            fillLevel = (int) ((elapsed / ((double) SAMPLE_WINDOW_MS)) * 100.0d);
            // The denominator reduces to SAMPLE_WINDOW_MS, so this is the elapsed fraction of the
            // window; 15 s gives 0.5, giving the measured rate and the pressure figure equal
            // weight.
            double clamp = AppUtils.clamp(((currentTimeMillis - startTime) * 1.0d) / (((double) startTime) + ((double) SAMPLE_WINDOW_MS) - ((double) startTime)) + 0.0d, 0.0d, 1.0d);
            double rate = (fillRate * clamp) + ((1.0d - clamp) * pressure);

            // Seconds to fill, converted to milliseconds; for example, 60 / 0.5 gives 120 s, which
            // is 120000 ms. A negative rate gives 0, so the end time becomes now.
            double timeToDouble = Math.max(0.0d, max / rate) * 1000.0d;
            // The negated test also caps NaN (for example 0/0) and infinity (division by a zero
            // rate) at 240 minutes, which is 14,400,000 ms.
            if (!(timeToDouble < ((double) MAX_ESTIMATE_MS))) {
                timeToDouble = (double) MAX_ESTIMATE_MS;
            }

            refillCalculator = this;
            refillCalculator.estimatedEndTime = (long) (timeToDouble + ((double) currentTimeMillis));
            newLevel = refillCalculator.baseLevel;

        } else {
            fillLevel = 100;
            if (!connected) {
                refillCalculator = this;
                double readingTime = refillCalculator.lastReadingTime;
                // Linear progress from the last reading to the estimated end; for example, 25 s
                // into a 100 s span gives 0.25, so 40 + 60 × 0.25 = 55.
                double t = AppUtils.clamp(((currentTimeMillis - readingTime) * 1.0d) / (refillCalculator.estimatedEndTime - readingTime) + 0.0d, 0.0d, 1.0d);
                double progressDelta = max * t;
                newLevel = AppUtils.clamp(refillCalculator.baseLevel + progressDelta, 0.0d, 100.0d);
            } else {
                // While connected after the window, only the measured rate counts and the level
                // stays at the last reading.
                double timeToDouble = Math.max(0.0d, max / fillRate) * 1000.0d;
                if (!(timeToDouble < ((double) MAX_ESTIMATE_MS))) {
                    timeToDouble = (double) MAX_ESTIMATE_MS;
                }
                estimatedEndTime = (long) (timeToDouble + ((double) currentTimeMillis));
                refillCalculator = this;
                newLevel = refillCalculator.baseLevel;
            }
        }
        refillCalculator.level = newLevel;

        notifyListeners();
    }
}
