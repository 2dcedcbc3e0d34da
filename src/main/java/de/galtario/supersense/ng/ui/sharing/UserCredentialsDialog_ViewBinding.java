/*
 * Connects the views of an inflated credentials dialog layout to fields of a UserCredentialsDialog
 * and later releases them, following the Butter Knife Unbinder contract. The constructor looks up
 * each view by resource id under the given root, casts it to TextView or ImageButton and assigns
 * it. The unbind method nulls the same five fields and the stored target, so it works only once.
 */
package de.galtario.supersense.ng.ui.sharing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import core.binding.ViewFinder;

import de.galtario.digicamper.R;

public class UserCredentialsDialog_ViewBinding implements Unbinder {
    /**
     * Login, password and description views are cast to TextView, and the two copy buttons to
     * ImageButton.
     */
    public UserCredentialsDialog_ViewBinding(UserCredentialsDialog userCredentialsDialog, View view) {
        this.target = userCredentialsDialog;
        userCredentialsDialog.iLoginView = ViewFinder.castView(ViewFinder.findRequiredView(view, R.id.sensor_links_credentials_dialog_login_edit_field, "field 'iLoginView'"), R.id.sensor_links_credentials_dialog_login_edit_field, "field 'iLoginView'", TextView.class);
        userCredentialsDialog.iPasswordView = ViewFinder.castView(ViewFinder.findRequiredView(view, R.id.sensor_links_credentials_dialog_password_edit_field, "field 'iPasswordView'"), R.id.sensor_links_credentials_dialog_password_edit_field, "field 'iPasswordView'", TextView.class);
        userCredentialsDialog.iUserCopyButton = ViewFinder.castView(ViewFinder.findRequiredView(view, R.id.sensor_links_credentials_dialog_login_copy_button, "field 'iUserCopyButton'"), R.id.sensor_links_credentials_dialog_login_copy_button, "field 'iUserCopyButton'", ImageButton.class);
        userCredentialsDialog.iPasswordCopyButton = ViewFinder.castView(ViewFinder.findRequiredView(view, R.id.sensor_links_credentials_dialog_password_copy_button, "field 'iPasswordCopyButton'"), R.id.sensor_links_credentials_dialog_password_copy_button, "field 'iPasswordCopyButton'", ImageButton.class);
        userCredentialsDialog.iDescriptionTextView = ViewFinder.castView(ViewFinder.findRequiredView(view, R.id.sensor_links_credentials_dialog_description, "field 'iDescriptionTextView'"), R.id.sensor_links_credentials_dialog_description, "field 'iDescriptionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled, so the dialog's fields can still be
        // cleared afterwards.
        UserCredentialsDialog target = this.target;
        // A second call finds no target and throws rather than clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.iLoginView = null;
            target.iPasswordView = null;
            target.iUserCopyButton = null;
            target.iPasswordCopyButton = null;
            target.iDescriptionTextView = null;
        }
    }

    /**
     * Non-null from construction until unbind.
     */
    public UserCredentialsDialog target;
}
