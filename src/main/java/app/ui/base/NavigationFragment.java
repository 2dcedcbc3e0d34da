package app.ui.base;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.mvp.Router;
import b.n.b.l_2;
import b.t.b_2;
import b.t.s_2;

public abstract class NavigationFragment extends l_2 implements Router {

    /**
     * Stops at the first check that returns true; navController.k() runs only if both checks
     * return false.
     */
    @Override
    public void navigateUp() {
        final NavController navController = NavHostFragment.u2(this);
        if (navController.l())
            return;
        final s_2 navigatorProvider = navController.k;
        if (((b_2) navigatorProvider.c(s_2.b(b_2.class))).e()) return;
        navController.k();
    }
}
