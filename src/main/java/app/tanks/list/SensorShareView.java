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
}
