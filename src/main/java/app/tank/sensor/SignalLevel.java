/*
 * Five signal strength bands, ordered from weakest to strongest.
 */
package app.tank.sensor;

public enum SignalLevel {
    NoSignal, WeakSignal, LowSignal, HighSignal, StrongSignal;

    /**
     * The bounds are exclusive: -65 gives HighSignal, -86 gives NoSignal and -50 gives
     * StrongSignal.
     */
    public static SignalLevel fromRssi (int tankRssi) {
        if (tankRssi > -65) {
            return StrongSignal;
        }
        else if (tankRssi > -72) {
            return HighSignal;
        }
        else if (tankRssi > -79) {
            return LowSignal;
        }
        else if (tankRssi > -86) {
            return WeakSignal;
        }
        else {
            return NoSignal;
        }
    }
}
