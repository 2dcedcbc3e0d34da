package de.galtario.supersense.ng.ui.sharing;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.j_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

import app.tanks.list.ShareTokenPresenter;
import app.tanks.list.ShareTokenView;
import app.tanks.list.ShareTokenList;
import app.tanks.list.LocalizedShareTokenPresenter;
import app.core.main.modules.presentation.sharing.ShareToken;
import app.tank.scheduling.RationaleCheckFragment;
import app.tank.scheduling.MainThreadExecutor;
import app.ui.sharing.LinkItemListener;
import app.ui.sharing.LinkDialogClickListener;
import app.ui.sharing.LinkItemActionListener;
import app.ui.sharing.LinkSelectionListener;

/**
 * Lists the user's share links and lets one be removed after a confirmation. The menu opens the
 * account credentials dialog.
 */
public class SharedLinksFragment extends RationaleCheckFragment implements ShareTokenView {

    public static final int defaultLinkId = 0;

    @BindView(R.id.sensor_links_list_of_links)
    public RecyclerView iLinksList;

    @BindView(R.id.sensor_links_message_no_links)
    public TextView iNoSensorLinksText;

    public LinksAdapter linksAdapter;
    public ProgressDialog progressDialog;
    public ShareTokenPresenter presenter;

    @Override
    public View x1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shared_links, container, false);
    }

    @Override
    public void S1(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        a2().setTitle(R.string.sensor_links_screen_title);

        linksAdapter = new LinksAdapter();
        iLinksList.setLayoutManager(new LinearLayoutManager(c2()));
        iLinksList.setAdapter(linksAdapter);
        linksAdapter.shareListener = new LinkSelectionListener(this);
        // The delete listener gets the presenter itself, so presenter must already be set by t1
        // when this runs.
        linksAdapter.deleteListener = new LinkItemListener(presenter);
        linksAdapter.selectionListener = new LinkItemActionListener(this);

        ((LocalizedShareTokenPresenter) presenter).attachView(this);
    }

    @Override
    public void t1(Bundle savedInstanceState) {
        super.t1(savedInstanceState);
        k2(true);

        App app = (App) c2().getApplicationContext();
        // Requires the application object to be App; any other class fails this cast.
        presenter = new LocalizedShareTokenPresenter(app.shareTokenService, app.apiClient, b1(), MainThreadExecutor.create());
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showProgress() {
        // The dialog can't be cancelled, so it stays until hideProgress runs.
        progressDialog = new ProgressDialog(c2());
        progressDialog.setMessage(f1(R.string.share_sensors_synchronization_message));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void A1() {
        ((LocalizedShareTokenPresenter) presenter).detachView(this);
        P = true;
    }

    @Override
    public void w1(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_account, menu);
    }

    @Override
    public boolean H1(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.user_account: {
                UserCredentialsDialog dialog = new UserCredentialsDialog();
                // Shown under the tag "dialog".
                dialog.z2(C, "dialog");
                return true;
            }
        }
        return false;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(c2(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLinks(ShareTokenList shareTokenList) {
        // tokens must not be null. An empty list shows the no-links text.
        linksAdapter.setItems(shareTokenList.tokens);

        // INVISIBLE rather than GONE, so the message keeps its space in the layout when hidden.
        int visibilityForNoLinksText = shareTokenList.tokens.isEmpty() ?
                        View.VISIBLE :
                        View.INVISIBLE;
        iNoSensorLinksText.setVisibility(visibilityForNoLinksText);
    }

    @Override
    public void confirmRemoveLink(ShareToken shareToken) {

        Context context = c2();
        j_2.a_2 builder = new j_2.a_2(context);
        builder.h(R.string.sensor_links_remove_dialog_title);
        builder.b(R.string.sensor_links_remove_dialog_description);
        // Only the confirming button acts, and it receives the token to remove. The declining
        // button has no listener.
        builder.e(R.string.sensor_links_remove_dialog_button_yes, new LinkDialogClickListener(this, shareToken));
        builder.c(R.string.sensor_links_remove_dialog_button_no, null);
        builder.i();

    }
}
