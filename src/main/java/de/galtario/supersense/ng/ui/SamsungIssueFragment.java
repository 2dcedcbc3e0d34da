/*
 * Shows a page of explanatory text. onViewCreated binds the text view, sets the app name as
 * activity title and renders an HTML string resource into the view. It then turns on link handling
 * so that links in that text respond to taps.
 */
package de.galtario.supersense.ng.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.tank.scheduling.RationaleCheckFragment;

import de.galtario.digicamper.R;

public final class SamsungIssueFragment extends RationaleCheckFragment {

    @BindView(R.id.samsung_issue_text_view)
    public TextView iMainTextView;

    public SamsungIssueFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_samsung_issue, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        requireActivity().setTitle(R.string.app_name);
        this.iMainTextView.setText(Html.fromHtml(getString(R.string.samsung_issue_main_text_msg))
);
        // Without LinkMovementMethod, URL spans in a TextView are drawn but do not react to taps.
        this.iMainTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
