/*
 * Base for forms that ask before leaving. The back-press callback and isValid show a yes/no
 * dialog, and its yes button, through ConfirmQuitClickListener, either posts a fragment result or
 * navigates up. createProgressDialog builds a progress dialog themed like alert dialogs.
 */
package app.ui.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import app.presenter.rx.FlagView;
import app.presenter.rx.PresenterRouter;
import app.ui.base.NavigationActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

public abstract class ConfirmQuitFormFragment extends NavigationActivity implements PresenterRouter {
    /**
     * Created disabled, so back presses pass through until a subclass enables it; once enabled, a
     * back press shows the dialog with no result key.
     */
    public final androidx.activity.OnBackPressedCallback backPressCallback = new androidx.activity.OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            ConfirmQuitFormFragment.this.isValid(null);
        }
    };

    // Asks the user to confirm leaving the form.
    @Override
    public final boolean isValid(String text) {
        FlagView flagView = (FlagView) findViewOfType(FlagView.class);
        // A FlagView that is present but disabled suppresses the dialog and returns false; when no
        // FlagView is found, the dialog is still shown.
        if (flagView != null && !flagView.isEnabled()) {
            return false;
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireContext());

        alertBuilder.setTitle(de.galtario.digicamper.R.string.radar_generic_form_confirm_quit_title);
        alertBuilder.setMessage(de.galtario.digicamper.R.string.radar_generic_form_confirm_quit_message);
        alertBuilder.setPositiveButton(de.galtario.digicamper.R.string.radar_generic_form_confirm_quit_button_yes, new ConfirmQuitClickListener(this, text));
        alertBuilder.setNegativeButton(de.galtario.digicamper.R.string.radar_generic_form_confirm_quit_button_no, null);

        alertBuilder.show();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed on destroy.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    public final ProgressDialog createProgressDialog() {
        TypedValue typedValue = new TypedValue();
        Context context = requireContext();
        // Resolves the theme's alertDialogTheme attribute; an unresolved attribute leaves
        // resourceId at 0, which gives the dialog its default theme.
        context.getTheme().resolveAttribute(de.galtario.digicamper.R.attr.alertDialogTheme, typedValue, true);
        int theme = typedValue.resourceId;
        ProgressDialog progress = new ProgressDialog(requireContext(), theme);
        AppCompatDelegate alert = AppCompatDelegate.create(progress, null);
        alert.setTheme(theme);
        alert.onConfigurationChanged(getResources().getConfiguration());

        return progress;
    }
}
