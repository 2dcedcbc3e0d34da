/*
 * Lists the user's share links, with three per-link actions wired through the adapter's listeners,
 * and a menu item that opens the account credentials dialog. onCreate builds a
 * LocalizedShareTokenPresenter from the application's services. onViewCreated binds the list,
 * wires the listeners and attaches this view, and onDestroyView detaches it. The presenter sends
 * the list through showTokenList and asks for confirmation through showToken. The confirmation
 * dialog's yes button hands the token to LinkDialogClickListener, while no just closes the dialog.
 */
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

import androidx.appcompat.app.AlertDialog;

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

public class SharedLinksFragment extends RationaleCheckFragment implements ShareTokenView {

    /**
     * Its value, 0, is also exposed as REQUEST_CODE below.
     */
    public static final int defaultLinkId = 0;
    /** defaultLinkId, under the name the password button's consumer reads. */
    public static final int REQUEST_CODE = defaultLinkId;

    @BindView(R.id.sensor_links_list_of_links)
    public RecyclerView iLinksList;

    @BindView(R.id.sensor_links_message_no_links)
    public TextView iNoSensorLinksText;

    public LinksAdapter linksAdapter;
    public ProgressDialog progressDialog;
    /**
     * Created in onCreate and used in onViewCreated, so it must exist before the view is made.
     */
    public ShareTokenPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shared_links, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        requireActivity().setTitle(R.string.sensor_links_screen_title);

        linksAdapter = new LinksAdapter();
        iLinksList.setLayoutManager(new LinearLayoutManager(requireContext()));
        iLinksList.setAdapter(linksAdapter);
        linksAdapter.viewPasswordListener = new LinkSelectionListener(this);
        // The favorite listener receives the presenter itself, while the other two listeners
        // receive this fragment.
        linksAdapter.favoriteLinkListener = new LinkItemListener(presenter);
        linksAdapter.copyLinkListener = new LinkItemActionListener(this);

        ((LocalizedShareTokenPresenter) presenter).attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        App app = (App) requireContext().getApplicationContext();
        // Built once per fragment, so the same presenter is reattached each time the view is
        // created again.
        presenter = new LocalizedShareTokenPresenter(app.shareTokenService, app.apiClient, getResources(), MainThreadExecutor.create());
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
        // Each call creates and stores a new dialog that can't be cancelled, so only hideProgress
        // closes it.
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage(getString(R.string.share_sensors_synchronization_message));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Only the view is detached. The presenter stays with the fragment until a new view attaches
     * to it again.
     */
    @Override
    public void onDestroyView() {
        ((LocalizedShareTokenPresenter) presenter).detachView(this);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_account, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.user_account: {
                // A new dialog is made each time, and it reads the stored login and password as it
                // builds its view.
                UserCredentialsDialog dialog = new UserCredentialsDialog();
                dialog.show(getParentFragmentManager(), "dialog");
                return true;
            }
        }
        return false;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLinks(ShareTokenList shareTokenList) {
        linksAdapter.setItems(shareTokenList.tokens);

        // The message is set to INVISIBLE rather than GONE when links exist, so it keeps its space
        // in the layout.
        int visibilityForNoLinksText = shareTokenList.tokens.isEmpty() ?
                        View.VISIBLE :
                        View.INVISIBLE;
        iNoSensorLinksText.setVisibility(visibilityForNoLinksText);
    }

    /** showLinks under the name the presenter calls. */
    @Override
    public void showTokenList(ShareTokenList shareTokenList) {
        showLinks(shareTokenList);
    }

    /** confirmRemoveLink under the name the presenter calls. */
    @Override
    public void showToken(app.tanks.list.ShareToken shareToken) {
        // The token is cast to the sharing ShareToken type, and a token of another class makes the
        // cast throw ClassCastException.
        confirmRemoveLink((ShareToken) shareToken);
    }

    @Override
    public void confirmRemoveLink(ShareToken shareToken) {

        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.sensor_links_remove_dialog_title);
        builder.setMessage(R.string.sensor_links_remove_dialog_description);
        // Only the yes button acts, passing this fragment and the token to
        // LinkDialogClickListener. The no button has a null listener and only closes the dialog.
        builder.setPositiveButton(R.string.sensor_links_remove_dialog_button_yes, new LinkDialogClickListener(this, shareToken));
        builder.setNegativeButton(R.string.sensor_links_remove_dialog_button_no, null);
        builder.show();

    }
}
