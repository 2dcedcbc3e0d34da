package app.main.common.base.ui;

/**
 * The name AddPlaceRefreshRunnable gives the add-place fragment; AddPlaceFragmentBase implements
 * it, and NavigationActivity's hideKeyboard serves it.
 */
public interface BaseFragment {
    void hideKeyboard();
}
