/*
 * Refill phases: Idle on removal, Calculating inside the sample window, Filling after it.
 */
package app.refill;

public enum RefillState {
    Idle,
    Calculating,
    Filling
}
