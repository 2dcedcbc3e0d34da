/*
 * Builds a dialog that shows the password for a named item, with a copy button and a custom title
 * that contains the name. onCreateDialog inflates the content layout and lets ButterKnife fill the
 * annotated fields through PasswordDialogFragment_ViewBinding. It then reads and checks the two
 * required string arguments from the fragment's bundle before storing them in a
 * PasswordDialogArgs. The view fields must be bound before the password text and the copy listener
 * are set on them, so binding comes first.
 */
package de.galtario.supersense.ng.ui.sharing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;

import shared.util.navigation.args.NavArgsUtil;

import app.ui.sharing.CopyPasswordClickListener;
import app.ui.sharing.PasswordDialogArgs;

public class PasswordDialogFragment extends DialogFragment {

    /**
     * Filled by the binding class from the inflated content view, and null until onCreateDialog
     * binds it.
     */
    @BindView(R.id.sensor_links_dialog_password_edit_field)
    public TextView iPasswordEditTextView;
    @BindView(R.id.sensor_links_dialog_copy_button)
    public ImageButton iCopyButton;
    /**
     * Pixel size of the dimension resource, used as the left, top and right padding of the title.
     */
    @BindDimen(R.dimen.sensor_links_password_dialog_title_margin)
    public int iPasswordDialogMargin;

    public PasswordDialogFragment() {
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = LayoutInflater.from(requireContext()).inflate(R.layout.view_password_dialog_content, null);
        // Must run before any line that touches the view fields, or those fields would still be
        // null.
        ButterKnife.bind(this, view);

        final Bundle bundle = requireArguments();
        final PasswordDialogArgs args = new PasswordDialogArgs();
        // Each argument is checked first for presence and then for null, and either failure throws
        // IllegalArgumentException, so the dialog is never built from partial arguments.
        if (!NavArgsUtil.containsArgument(PasswordDialogArgs.class, bundle, "name")) {
            throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
        }
        final String name = bundle.getString("name");
        if (name == null) {
            throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
        }
        // The checked values are stored in the args object, which is also handed to the copy
        // button's listener.
        args.arguments.put("name", name);
        if (!bundle.containsKey("password")) {
            throw new IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue");
        }
        final String password = bundle.getString("password");
        if (password == null) {
            throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("password", password);
        iPasswordEditTextView.setText(args.getPassword());
        iCopyButton.setOnClickListener(new CopyPasswordClickListener(this, args));

        final TextView titleTextView = new TextView(requireContext());
        titleTextView.setText(getString(R.string.sensor_links_password_dialog_title, args.getName()));
        // Bottom padding is zero, so no extra gap is added between the title and the content view.
        titleTextView.setPadding(iPasswordDialogMargin, iPasswordDialogMargin, iPasswordDialogMargin, 0);
        titleTextView.setTextAppearance(requireContext(), R.style.TextAppearance_AppCompat_Title);

        // The OK button has no listener, so clicking it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
            .setCustomTitle(titleTextView)
            .setView(view)
            .setPositiveButton(R.string.word_ok, null).create();
    }
}
