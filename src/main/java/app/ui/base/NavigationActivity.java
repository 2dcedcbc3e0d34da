package app.ui.base;

import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.radar.deeplink.RadarUtils;
import app.ui.mvp.MvpView;
import app.ui.mvp.Router;
import b.n.b.m_2;
import b.n.b.r_2;
import b.t.b_2;
import b.t.s_2;

public abstract class NavigationActivity extends m_2 implements MvpHost, Router {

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

    /**
     * Prefers R while it is attached to a window, since a view without a window token cannot be
     * used. Otherwise falls back to the focused view of J0(), and returns silently if there is
     * none.
     */
    public final void hideKeyboard() {
        View view = this.R;
        if (view == null || view.getWindowToken() == null) {
            if (this.J0() == null) {
                return;
            }
            view = this.J0().getCurrentFocus();
            if (view == null) {
                return;
            }
        }
        RadarUtils.hideKeyboard(view);
    }

    /**
     * True only when the current destination's id equals destinationId.
     */
    public boolean isCurrentDestination(int destinationId) {
        final int currentDestination = NavHostFragment.u2(this).d().l;
        return NavHostFragment.u2(this).d() != null
                && NavHostFragment.u2(this).d().l == destinationId;
    }

    public final void shareText(String text) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        // The chooser gets a null title, so the system's default title is shown.
        s2(Intent.createChooser(intent, null));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V extends MvpView> V findViewOfType(Class<V> type) {
        // Returns this activity only when its class is the type or a subtype of it, otherwise
        // null.
        return type.isAssignableFrom(getClass()) ? (V) this : null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R extends Router> R findRouter(Class<R> type) {
        return type.isAssignableFrom(getClass()) ? (R) this : null;
    }

    /**
     * Null when J0() is null or is not a b.b.c.m_2.
     */
    public b.b.c.a_2 getActionBarCompat() {
        final r_2 activity = J0();
        if (activity == null) return null;
        if (activity instanceof b.b.c.m_2) {
            return ((b.b.c.m_2) activity).V();
        } else {
            return null;
        }
    }
}
