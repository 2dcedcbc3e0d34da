package app.ui.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import app.presenter.rx.FlagView;
import app.presenter.rx.PresenterRouter;
import app.ui.base.NavigationActivity;

import b.b.c.j_2;
import b.b.c.o_2;
import b.b.c.p_2;

public abstract class ConfirmQuitFormFragment extends NavigationActivity implements PresenterRouter {
    /**
     * Constructed with false. When it fires, it shows the quit dialog without a result key.
     */
    public final b.a.b_2 backPressCallback = new b.a.b_2(false) {
        @Override
        public void a() {
            ConfirmQuitFormFragment.this.isValid(null);
        }
    };

    // Asks the user to confirm leaving the form.
    @Override
    public final boolean isValid(String text) {
        FlagView flagView = (FlagView) findViewOfType(FlagView.class);
        // A disabled FlagView suppresses the dialog, and false reports that nothing was shown.
        if (flagView != null && !flagView.isEnabled()) {
            return false;
        }

        j_2.a_2 alertBuilder = new j_2.a_2(c2());

        alertBuilder.h(de.galtario.digicamper.R.string.radar_generic_form_confirm_quit_title);
        alertBuilder.b(de.galtario.digicamper.R.string.radar_generic_form_confirm_quit_message);
        // Only the confirm button acts, using the given key. The cancel button has no listener.
        alertBuilder.e(de.galtario.digicamper.R.string.radar_generic_form_confirm_quit_button_yes, new ConfirmQuitClickListener(this, text));
        alertBuilder.c(de.galtario.digicamper.R.string.radar_generic_form_confirm_quit_button_no, null);

        alertBuilder.i();
        return true;
    }

    @Override
    public void t1(Bundle savedInstanceState) {
        super.t1(savedInstanceState);
        // Back presses are routed to the callback with this fragment as owner.
        a2().o.a(this, backPressCallback);
    }

    public final ProgressDialog createProgressDialog() {
        TypedValue typedValue = new TypedValue();
        Context context = c2();
        // Resolves the theme's alert dialog style, following references. If nothing resolves,
        // resourceId stays 0.
        context.getTheme().resolveAttribute(de.galtario.digicamper.R.attr.alertDialogTheme, typedValue, true);
        int theme = typedValue.resourceId;
        ProgressDialog progress = new ProgressDialog(c2(), theme);
        // Wraps the dialog in o_2, applies the same theme and the current configuration, then
        // returns the plain dialog.
        o_2 alert = o_2.e(progress, null);
        ((p_2) alert).Z = theme;
        alert.m(b1().getConfiguration());
        return progress;
    }
}
