/*
 * Fills the fragment's annotated fields from an inflated view and clears them again on unbind. The
 * constructor looks up the password text view and the copy button by id, failing if either is
 * missing or of the wrong type, and converts the margin dimension to whole pixels. unbind then
 * nulls the two view fields.
 */
package de.galtario.supersense.ng.ui.sharing;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public class PasswordDialogFragment_ViewBinding implements Unbinder {
    public PasswordDialogFragment target;

    public PasswordDialogFragment_ViewBinding(PasswordDialogFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // is not the expected class; both name the field in their message.
        target.iPasswordEditTextView = Utils.castView(Utils.findRequiredView(source, R.id.sensor_links_dialog_password_edit_field, "field 'iPasswordEditTextView'"), R.id.sensor_links_dialog_password_edit_field, "field 'iPasswordEditTextView'", TextView.class);
        target.iCopyButton = Utils.castView(Utils.findRequiredView(source, R.id.sensor_links_dialog_copy_button, "field 'iCopyButton'"), R.id.sensor_links_dialog_copy_button, "field 'iCopyButton'", ImageButton.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.iPasswordDialogMargin = res.getDimensionPixelSize(R.dimen.sensor_links_password_dialog_title_margin);
    }

    @Override
    public void unbind() {
        PasswordDialogFragment target = this.target;
        // A second unbind call throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the int margin field keeps its value.
        target.iPasswordEditTextView = null;
        target.iCopyButton = null;
    }
}
