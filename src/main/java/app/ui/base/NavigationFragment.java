/*
 * Gives dialog fragments the same back navigation as NavigationActivity: pop the nav controller's
 * back stack, else the activity navigator's, else call navigateUp.
 */
package app.ui.base;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.mvp.Router;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavigatorProvider;

public abstract class NavigationFragment extends DialogFragment implements Router {

    @Override
    public void navigateUp() {
        final NavController navController = NavHostFragment.findNavController(this);
        if (navController.popBackStack())
            return;
        final NavigatorProvider navigatorProvider = navController.getNavigatorProvider();
        if (((ActivityNavigator) navigatorProvider.getNavigator(ActivityNavigator.class)).popBackStack()) return;
        navController.navigateUp();

    }
}
