/*
 * Fragment shown before the sensor-sharing screens. onCreate requires a next_action id, accepts
 * only the three ids it checks, and builds the presenter from the App's sharing client, sensor
 * storage and sensor manager. Each new view attaches the presenter as view and router, and
 * onDestroyView detaches it. The presenter then drives the fragment through the view callbacks:
 * rationale screens started with request codes 1001 and 1002 (their results reload sensors), a
 * blocking progress dialog, and navigateNext to share sensors, to shared links or up. The
 * callbacks named after the presenter's own calls forward to the other methods.
 */
package de.galtario.supersense.ng.ui.sharing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import app.auth.login.session.SessionModule;
import app.radar.deeplink.RadarUtils;
import app.tank.scheduling.MainThreadExecutor;
import app.tank.scheduling.RationaleCheckFragment;
import app.tanks.list.SensorSharePresenter2;
import app.tanks.list.SensorSharePresenterImpl;
import app.tanks.list.SensorShareView;
import app.tanks.list.ShareListener;
import app.tanks.list.ShareSensorsState;
import app.ui.mvp.BasePresenter;
import app.ui.sharing.AuthenticateArgs;

import butterknife.ButterKnife;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import java.util.HashMap;

/**
 *	Fragment showing the authentication page.
 *
 */
public final class AuthenticateFragment extends RationaleCheckFragment implements SensorShareView, ShareListener {

	/**
	 * Cleared in onDestroyView so its subscriptions end together with the view.
	 */
	public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

	/**
	 * Created once in onCreate. Because the instance is retained, the presenter outlives view
	 * recreation and is attached again in each onViewCreated.
	 */
	public SensorSharePresenter2 presenter;
	/**
	 * Non-null only from showProgress until hideProgress.
	 */
	public ProgressDialog progressDialog;
	/**
	 * Holds one of the three ids accepted in onCreate; navigateNext branches on it.
	 */
	public int actionId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_authenticate, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ButterKnife.bind(this, view);
		requireActivity().setTitle(R.string.authentication_title);
		((BasePresenter) presenter).attachRouter(this);
		((SensorSharePresenterImpl) presenter).attachView(this);
	}

	@Override
	public void onDestroyView() {
		// Subscriptions are disposed and the presenter is detached from view and router while the
		// view still exists.
		disposables.clear();
		((SensorSharePresenterImpl) presenter).detachView(this);
		((BasePresenter) presenter).detachRouter(this);
		super.onDestroyView();	// lifecycle callback handled
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// requireArguments throws if the fragment was created without a bundle.
		Bundle arguments = requireArguments();
		HashMap<String, Object> args = new HashMap<>();
		arguments.setClassLoader(AuthenticateArgs.class.getClassLoader());
		// A missing next_action fails here. A present one is copied through the map and unboxed
		// into nextAction.
		if (!arguments.containsKey("next_action")) {
			throw new IllegalArgumentException("Required argument \"next_action\" is missing and does not have an android:defaultValue");
		}
		args.put("next_action", arguments.getInt("next_action"));
		Integer nextAction = (Integer) args.get("next_action");
		// Any other id fails with IllegalArgumentException naming it. So unless actionId is
		// changed later, navigateNext never reaches its own IllegalStateException branch.
		com.google.common.base.Preconditions.checkArgument(nextAction == R.id.action_nav_share_sensors
				|| nextAction == R.id.action_nav_shared_links
				|| nextAction == R.id.nav_up,
				"Invalid action: %s", nextAction);
		actionId = nextAction;

		// A retained fragment keeps presenter and actionId when the activity is recreated, and
		// onCreate does not run again for it.
		setRetainInstance(true);
		App app = (App) requireContext().getApplicationContext();

		// SessionModule gets method references, so the activity and child fragment manager are
		// looked up when it uses them. The sensor manager is likewise passed as a supplier that
		// reads it from app on each call.
		presenter = new SensorSharePresenterImpl(
				new SessionModule(this::requireActivity, this::getChildFragmentManager, app),
				app.sharingClient,
				app.sensorStorage,
				() -> app.getSensorManager(),
				getResources(),
				MainThreadExecutor.create()
		);
	}

	@Override
	public void showAccountCreation() {
		RationaleActivity.RationaleIntention intention = RationaleActivity.RationaleIntention.AccountCreation;
		Intent intent = RationaleActivity.createIntent(requireContext(), intention);
		// Request code 1002 marks the account-creation screen; onActivityResult reloads sensors
		// when it returns.
		startActivityForResult(intent, 1002);
	}

	@Override
	public void showInternetUsage() {
		RationaleActivity.RationaleIntention internetUsage = RationaleActivity.RationaleIntention.InternetUsage;
		Intent intent = RationaleActivity.createIntent(requireContext(), internetUsage);
		// Request code 1001 marks the internet-usage screen, handled the same way in
		// onActivityResult.
		startActivityForResult(intent, 1001);
	}

	/**
	 * State changes are ignored; showResult forwards here.
	 */
	@Override
	public void onStateChanged(ShareSensorsState state) {

	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void navigateNext() {
		// nav_up builds no directions and goes back through navigateUp instead.
		if (actionId == R.id.nav_up) {
			navigateUp();
			return;
		}
		androidx.navigation.NavDirections directions;
		if (actionId == R.id.action_nav_share_sensors) {
			directions = new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_share_sensors);
		} else if (actionId == R.id.action_nav_shared_links) {
			directions = new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_shared_links);
		} else {
			throw new IllegalStateException("Unexpected value: " + actionId);
		}
		RadarUtils.navigateWithArgs(NavHostFragment.findNavController(this), directions);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both rationale results reload sensors whatever the resultCode, so closing a rationale
		// screen without accepting also reloads.
		if (requestCode == 1001 || requestCode == 1002) {
			((SensorSharePresenterImpl) presenter).loadSensors();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void hideProgress() {
		// Does nothing when no dialog is showing, and nulling the field makes repeated calls do
		// nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void showProgress() {
		// The dialog can't be cancelled by touch or back, so only hideProgress closes it.
		progressDialog = new ProgressDialog(requireContext());
		progressDialog.setMessage(getString(R.string.share_sensors_synchronization_message));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	// The presenter's names for the methods above.

	@Override
	public void showLoadingIndicator() {
		// The presenter's loading-indicator call opens the account-creation rationale.
		showAccountCreation();
	}

	@Override
	public void requestInternetPermission() {
		// The permission request opens the internet-usage rationale.
		showInternetUsage();
	}

	@Override
	public void hideLoadingIndicator() {
		// Hiding the loading indicator moves on through navigateNext.
		navigateNext();
	}

	@Override
	public void showResult(ShareSensorsState state) {
		onStateChanged(state);
	}

	@Override
	public void showLoading() {
		// Shows the blocking synchronization progress dialog.
		showProgress();
	}
}
