/*
 * Fills and clears the text view field of a SamsungIssueFragment. The constructor requires a view
 * with id samsung_issue_text_view, checks that it is a TextView and assigns it. unbind nulls that
 * field and the target, and a second unbind throws IllegalStateException.
 */
package de.galtario.supersense.ng.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

public final class SamsungIssueFragment_ViewBinding implements Unbinder {

    public SamsungIssueFragment target;

    public SamsungIssueFragment_ViewBinding(SamsungIssueFragment samsungIssueFragment, View view) {
        this.target = samsungIssueFragment;
        samsungIssueFragment.iMainTextView = Utils.castView(Utils.findRequiredView(view, R.id.samsung_issue_text_view, "field 'iMainTextView'"), R.id.samsung_issue_text_view, "field 'iMainTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SamsungIssueFragment samsungIssueFragment = this.target;
        if (samsungIssueFragment != null) {
            this.target = null;
            samsungIssueFragment.iMainTextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
