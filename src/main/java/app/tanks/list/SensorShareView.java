package app.tanks.list;

import app.ui.mvp.Router;

/**
 * Router side of the share screen: permission request and loading indicator.
 */
public interface SensorShareView extends ShareLoadRouter {
    void hideLoadingIndicator();

    void requestInternetPermission();

    void showLoadingIndicator();

    // What the sign-in screen does for the calls above: it shows the account creation rationale
    // while no account is signed in (showLoadingIndicator), the internet usage rationale
    // (requestInternetPermission), and goes on to the next page once signed in
    // (hideLoadingIndicator).

    void showAccountCreation();

    void showInternetUsage();

    void navigateNext();

    // What the share sensors screen shows (ShareSensorsFragment; the sign-in screen shows none of
    // these).

    /** The share screen's items. */
    default void showTankInfo(TankSnapshot page) {
    }

    /** The share screen's selected items. */
    default void showTanks(java.util.List<TankItem> list) {
    }

    /** A new link's request has ended. */
    default void refreshTanks() {
    }
}
