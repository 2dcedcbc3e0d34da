/*
 * Base fragment for screens in a navigation graph that act as their own MVP host and router. A
 * lookup for a view or router type returns this fragment when its class implements that type, and
 * null otherwise. Back navigation tries the nav controller's back stack first, then the activity
 * navigator, then navigateUp. It also hides the keyboard, checks the current destination, fetches
 * the host's support action bar and shares plain text through the system chooser.
 */
package app.ui.base;

import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.radar.deeplink.RadarUtils;
import app.ui.mvp.MvpView;
import app.ui.mvp.Router;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavigatorProvider;

public abstract class NavigationActivity extends Fragment implements MvpHost, Router {

    @Override
    public void navigateUp() {
        final NavController navController = NavHostFragment.findNavController(this);
        // Returns as soon as one step pops something, so navigateUp runs only when neither the
        // fragment back stack nor the activity navigator had anything to pop.
        if (navController.popBackStack())
            return;
        final NavigatorProvider navigatorProvider = navController.getNavigatorProvider();
        if (((ActivityNavigator) navigatorProvider.getNavigator(ActivityNavigator.class)).popBackStack()) return;
        navController.navigateUp();

    }

    public final void hideKeyboard() {
        View view = this.getView();
        // Without an attached view or window token, the keyboard is hidden through whatever view
        // has focus in the host activity; it returns silently when there is no activity or no
        // focused view.
        if (view == null || view.getWindowToken() == null) {
            if (this.getActivity() == null) {
                return;
            }
            view = this.getActivity().getCurrentFocus();
            if (view == null) {
                return;
            }
        }
        RadarUtils.hideKeyboard(view);
    }

    public boolean isCurrentDestination(int destinationId) {
        // getCurrentDestination can be null, which makes the check return false rather than throw.
        final androidx.navigation.NavDestination currentDestination = NavHostFragment.findNavController(this).getCurrentDestination();
        return currentDestination != null
                && currentDestination.getId() == destinationId;
    }

    /** Same as isCurrentDestination(int), under the name the place info screen calls. */
    public boolean isInNavGraph(int destinationId) {
        return isCurrentDestination(destinationId);
    }

    public final void shareText(String text) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        // A null chooser title leaves the system's default chooser header.
        startActivity(Intent.createChooser(intent, null));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V extends MvpView> V findViewOfType(Class<V> type) {
        // Checks against the runtime class: asking for an interface this subclass implements
        // returns this, and any other type returns null.
        return type.isAssignableFrom(getClass()) ? (V) this : null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R extends Router> R findRouter(Class<R> type) {
        return type.isAssignableFrom(getClass()) ? (R) this : null;
    }

    public androidx.appcompat.app.ActionBar getActionBarCompat() {
        final FragmentActivity activity = getActivity();
        // Null when the fragment is detached or the host is not an AppCompatActivity.
        if (activity == null) return null;
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            return ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar();

        } else {
            return null;
        }
    }

    /**
     * Offers a link to the apps that can send it on (the share sheet), e.g. a shared link's web
     * address.
     */
    public void copyLink(String link) {
        // Builds the same plain-text send intent as shareText, using chained setters.
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_TEXT, link);
        startActivity(android.content.Intent.createChooser(send, null));
    }
}
