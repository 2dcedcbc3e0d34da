/*
 * Shows the stored account login and password in an alert dialog, each with a copy button. Both
 * values are read from the application's AccountStore, which is fetched in onCreate and used in
 * onCreateDialog to fill the views. The copy buttons' listeners receive this dialog, which offers
 * copyToClipboard to copy a value and confirm it with a short toast. When no password is stored,
 * both its text and its copy button are hidden.
 */
package de.galtario.supersense.ng.ui.sharing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

import app.core.main.modules.model.account.AccountStore;
import app.core.main.modules.ui.sharing.CopyPasswordClickListener;
import app.core.main.modules.ui.sharing.CopyLoginClickListener;
import app.core.main.util.AppUtils;

import java.util.Optional;

public class UserCredentialsDialog extends DialogFragment {

    @BindView(R.id.view_account_credentials_description_text)
    public TextView iDescriptionTextView;

    @BindView(R.id.view_account_credentials_login_copy_button)
    public ImageButton iUserCopyButton;
    @BindView(R.id.view_account_credentials_password_copy_button)
    public ImageButton iPasswordCopyButton;

    @BindView(R.id.acount_credentials_login)
    public TextView iLoginView;
    @BindView(R.id.acount_credentials_password)
    public TextView iPasswordView;

    public AccountStore accountStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        // onCreate runs before onCreateDialog, so the store is set by the time the views are
        // filled.
        accountStore = ((App) context.getApplicationContext()).accountStore;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog takes the view through setView.
        View view = LayoutInflater.from(requireContext())
                .inflate(R.layout.view_account_credentials_dialog, null);

        ButterKnife.bind(this, view);

        iDescriptionTextView.setText(getString(R.string.sensor_links_credentials_dialog_description, "https://www.vendor.example/forum/"));
        iUserCopyButton.setOnClickListener(new CopyLoginClickListener(this));
        iPasswordCopyButton.setOnClickListener(new CopyPasswordClickListener(this));

        // A missing login shows as empty text.
        iLoginView.setText(accountStore.getLogin().orElse(null));
        Optional<String> displayPassword = accountStore.getPassword();
        iPasswordView.setText(displayPassword.orElse(null));
        // A missing password sets both its text and its copy button to GONE, so neither takes up
        // space.
        if (!displayPassword.isPresent()) {
            iPasswordView.setVisibility(View.GONE);
            iPasswordCopyButton.setVisibility(View.GONE);
        }

        // Built here and shown by the fragment. The OK button has no listener, so it only closes the
        // dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.sensor_links_credentials_dialog_title))
                .setView(view)
                .setPositiveButton(getString(R.string.word_ok), null)
                .create();
    }

    public final void copyToClipboard(String value) {
        // Uses the fragment's context, so this must be called while the dialog is attached;
        // otherwise requireContext throws.
        AppUtils.copyToClipboard(requireContext(), value);
        Toast.makeText(requireContext(), R.string.sensor_links_dialog_copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }
}
