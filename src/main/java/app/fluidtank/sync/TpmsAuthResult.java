/*
 * Authorization state for TPMS: readiness, authorization and refresh flags, plus a two-value
 * Status enum.
 */
package app.fluidtank.sync;

public interface TpmsAuthResult {

    boolean isReady();

    boolean isAuthorized();

    boolean isRefreshing();

    enum Status {

        Success, RequiresAuthorization
    }
}
