/*
 * Explains to the user why a permission or system setting is needed, then asks for it and reports
 * whether it is now in place. A caller starts it from createIntent with an intention; onCreate
 * picks the layout and view holder for that intention, fills in the texts, and onPostCreate wires
 * the buttons. Permission requests return through onRequestPermissionsResult with code 3001 and
 * the app settings screen through onActivityResult with code 3002. Both lead to finishWithResult,
 * which checks the real state and sets RESULT_OK only when it is met. shouldShowRationale and
 * requestPermissions share a per-permission "already asked" flag kept in the app preferences.
 */
package de.galtario.supersense.ng.ui.rationale;

import com.google.common.base.Preconditions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Supplier;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;

import app.state.callback.StateObserver;
import g.a.a.o0.a.tpmssource.SensorDevice;
import g.a.a.o0.a.sensorstate.SensorSource;
import app.alarm.tank.AuthNotifier;
import app.alarm.tank.AuthenticationNotifier;
import app.alarm.tank.PermissionChecker;
import app.alarm.tank.SensorObserver;
import app.auth.login.session.AuthMarker;
import app.auth.login.session.ComponentProvider;
import app.auth.login.session.SessionModule;
import app.tank.scheduling.BaseFragment;
import app.rationale.ActionClickListener;
import app.rationale.CancelClickListener;
import app.rationale.CopyClipboardClickListener;
import app.rationale.PermissionClickListener;
import app.util.PermissionUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;

public final class RationaleActivity extends BaseFragment {
	@Keep
	public enum RationaleIntention {
		LocationPermission,
		LocationRequired,
		Bluetooth,
		BatteryOptimization,
		Camera,
		SettingsImport,
		InternetUsage,
		AccountCreation,
		MigrateAuthentication,
		;
	}

	/**
	 * Holder for every intention except MigrateAuthentication; onCreate binds exactly one of the
	 * two holders per instance.
	 */
	public static class DefaultRationaleViewHolder {
		@BindView(R.id.rationale_image)
        public ImageView       iPermissionImageView;
		@BindView(R.id.rationale_description)
        public TextView        iPermissionDescriptionTextView;
		@BindView(R.id.rationale_never_remind)
        public CheckBox        iNeverRemindCheckbox;
		@BindView(R.id.rationale_negative_button)
        public Button          iNegativeButton;
		@BindView(R.id.rationale_positive_button)
        public Button          iPositiveButton;
	}

	public static class MigrateAuthenticationRationaleViewHolder {
		@BindView(R.id.rationale_image)
        public ImageView   iLogoView;
		@BindView(R.id.rationale_description)
        public TextView    iDescriptionTextView;
		@BindView(R.id.rationale_description2)
        public TextView    iDescription2TextView;
		@BindView(R.id.rationale_positive_button)
        public Button      iPositiveButton;
		@BindView(R.id.rationale_login)
        public TextView    iLoginTextView;
		@BindView(R.id.rationale_password)
        public TextView    iPasswordTextView;
		@BindView(R.id.rationale_password_copy)
        public ImageButton iPasswordCopyButton;
	}

	@BindView(R.id.toolbar)
	public Toolbar                     iToolbar;
	/**
	 * Null when the intention is MigrateAuthentication.
	 */
	@Nullable
	public DefaultRationaleViewHolder  defaultHolder;
	/**
	 * Non-null only for MigrateAuthentication.
	 */
	@Nullable
	public MigrateAuthenticationRationaleViewHolder    migrateHolder;

	public RationaleIntention  intention;
	/**
	 * Read from the "permissions" extra, which createIntent never sets; SettingsImport requires a
	 * non-empty array, so its callers must add the extra themselves.
	 */
	public String[]    permissions;

    public SensorObserver       prefsHolder;
    public SensorSource         bluetoothState;
    public StateObserver        locationState;
    public Supplier<String>   tokenSupplier;
	public SensorDevice   credentials;
    public AuthNotifier   notifications;
    public AuthMarker     permissionController;

	public final io.reactivex.disposables.CompositeDisposable   disposables = new io.reactivex.disposables.CompositeDisposable();

	/**
	 * Read (and otherwise unused) by the rationale callbacks before they run.
	 */
	public static int defaultInt;


	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing or null extra leaves intention null, and checkArgument then throws
		// IllegalArgumentException.
		intention = (RationaleIntention) getIntent().getSerializableExtra("intention");
		Preconditions.checkArgument(null != intention);
		permissions = getIntent().getStringArrayExtra("permissions");

		if (intention != RationaleIntention.MigrateAuthentication) {
			setContentView(R.layout.activity_rationale);
			defaultHolder = new DefaultRationaleViewHolder();
			ButterKnife.bind(defaultHolder, getWindow().getDecorView());
		} else {
			setContentView(R.layout.activity_rationale_migrate_authentication);
			migrateHolder = new MigrateAuthenticationRationaleViewHolder();
			ButterKnife.bind(migrateHolder, getWindow().getDecorView());
		}

		// Binds iToolbar after the holder, so both layouts must contain the toolbar id.
		ButterKnife.bind(this, getWindow().getDecorView());

		setSupportActionBar(iToolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The default result is RESULT_CANCELED, so leaving by back or up reports cancel unless
		// finishWithResult later sets RESULT_OK.
		setResult(Activity.RESULT_CANCELED);
		iToolbar.setNavigationOnClickListener(new ActionClickListener(this));

		final App app = (App) getApplicationContext();
		prefsHolder = app.appPreferences;
		bluetoothState = app.bluetoothSource;
		locationState = app.locationSource;
		// A method reference, so the token is read each time the supplier is called, not once
		// here.
		tokenSupplier = app::getToken;
		credentials = app.credentialsStore;
		notifications = app.authNotifier;
		permissionController = new SessionModule(
                new ComponentProvider(this),
                this::getSupportFragmentManager,
                app
        );

		switch (intention) {
			case Camera:
				setTitle(R.string.rationale_camera_title);

				defaultHolder.iPermissionImageView.setImageResource(R.drawable.ic_permission_camera);
				defaultHolder.iNeverRemindCheckbox.setVisibility(View.GONE);

				// Camera always shows the skip button; while the system dialog can still be shown,
				// the positive button offers to grant, otherwise it leads to settings.
				if (shouldShowRationale(Manifest.permission.CAMERA)) {
					getDescriptionView().setText(Html.fromHtml(getString(R.string.rationale_camera_description)));
					defaultHolder.iNegativeButton.setVisibility(View.VISIBLE);
					defaultHolder.iNegativeButton.setText(R.string.rationale_button_skip);
					getPositiveButton().setText(R.string.rationale_button_grant);
				} else {
					getDescriptionView().setText(Html.fromHtml(getString(R.string.rationale_camera_second_description)));
					defaultHolder.iNegativeButton.setVisibility(View.VISIBLE);
					defaultHolder.iNegativeButton.setText(R.string.rationale_button_skip);
					getPositiveButton().setText(R.string.rationale_button_go_to_settings);
				}
				break;

			case SettingsImport:
				// SettingsImport decides from the passed permissions, so a null or empty array
				// throws IllegalArgumentException.
				Preconditions.checkArgument(null != permissions && permissions.length != 0);
				setTitle(R.string.rationale_settings_import_title);

				defaultHolder.iPermissionImageView.setImageResource(R.drawable.ic_permission_settings_import);
				defaultHolder.iNeverRemindCheckbox.setVisibility(View.GONE);
				defaultHolder.iNegativeButton.setVisibility(View.GONE);

				if (shouldShowRationaleForAll(permissions)) {
					getDescriptionView().setText(Html.fromHtml(getString(R.string.rationale_settings_import_description)));
					getPositiveButton().setText(R.string.rationale_button_grant);
				} else {
					getDescriptionView().setText(Html.fromHtml(getString(R.string.rationale_settings_import_repeated_description)));
					getPositiveButton().setText(R.string.rationale_button_go_to_settings);
				}
				break;

			case MigrateAuthentication:
				// The cast throws ClassCastException if the app's notifier is another AuthNotifier
				// type; the cancel targets the tag "authentication.notification-migration" with id
				// 100000.
				final AuthenticationNotifier notifier = (AuthenticationNotifier) notifications;
				notifier.notificationManager.cancel(String.format(Locale.ROOT, "authentication.notification-%s", "migration"), 100000);

				setTitle(R.string.rationale_migration_authentication_title);

				migrateHolder.iLogoView.setImageResource(R.drawable.ic_permission_account_creation);
				migrateHolder.iDescriptionTextView.setText(Html.fromHtml(getString(R.string.rationale_migration_authentication_description)));
				migrateHolder.iDescription2TextView.setText(Html.fromHtml(getString(R.string.rationale_migration_authentication_description_second)));
				migrateHolder.iPositiveButton.setText(R.string.rationale_button_agree);
				// getSensorName and getDisplayName return Optionals, and an absent value still
				// produces the formatted hint.
				migrateHolder.iLoginTextView.setText(Html.fromHtml(getString(R.string.rationale_migration_authentication_login_hint_format, credentials.getSensorName().orElse(""))));
				migrateHolder.iPasswordTextView.setText(Html.fromHtml(getString(R.string.rationale_migration_authentication_password_hint_format, credentials.getDisplayName().orElse(""))));
				migrateHolder.iPasswordCopyButton.setOnClickListener(new CopyClipboardClickListener(this));
				break;

			case AccountCreation:
				setTitle(R.string.rationale_account_creation_title);

				defaultHolder.iPermissionImageView.setImageResource(R.drawable.ic_permission_account_creation);
				getDescriptionView().setText(Html.fromHtml(getString(R.string.rationale_account_creation_description)));
				defaultHolder.iNeverRemindCheckbox.setVisibility(View.GONE);
				defaultHolder.iNegativeButton.setVisibility(View.GONE);
				getPositiveButton().setText(R.string.rationale_button_got_it);
				break;

			case InternetUsage:
				setTitle(R.string.rationale_internet_usage_title);

				defaultHolder.iPermissionImageView.setImageResource(R.drawable.ic_permission_internet);
				getDescriptionView().setText(Html.fromHtml(getString(R.string.rationale_internet_usage)));
				// Only InternetUsage and BatteryOptimization show the checkbox, each with its own
				// label.
				defaultHolder.iNeverRemindCheckbox.setVisibility(View.VISIBLE);
				defaultHolder.iNeverRemindCheckbox.setText(R.string.rationale_not_show_it);
				defaultHolder.iNegativeButton.setVisibility(View.GONE);
				getPositiveButton().setText(R.string.rationale_button_agree);
				break;

			case BatteryOptimization:
				setTitle(R.string.rationale_battery_optimization_title);

				defaultHolder.iPermissionImageView.setImageResource(R.drawable.ic_permission_battery_optimization);
				getDescriptionView().setText(Html.fromHtml(getString(R.string.rationale_battery_optimization_description)));
				defaultHolder.iNeverRemindCheckbox.setVisibility(View.VISIBLE);
				defaultHolder.iNeverRemindCheckbox.setText(R.string.rationale_never_remind);
				defaultHolder.iNegativeButton.setVisibility(View.GONE);
				getPositiveButton().setText(R.string.rationale_button_grant);
				break;

			case Bluetooth:
				setTitle(R.string.rationale_bluetooth_title);

				defaultHolder.iPermissionImageView.setImageResource(R.drawable.ic_permission_bluetooth);
				getDescriptionView().setText(Html.fromHtml(getString(R.string.rationale_bluetooth_description)));
				defaultHolder.iNeverRemindCheckbox.setVisibility(View.GONE);
				defaultHolder.iNegativeButton.setVisibility(View.GONE);
				getPositiveButton().setText(R.string.rationale_button_turn_on);
				break;

			case LocationRequired:
				setTitle(R.string.rationale_location_title);

				defaultHolder.iPermissionImageView.setImageResource(R.drawable.ic_permission_location);
				getDescriptionView().setText(Html.fromHtml(getString(R.string.rationale_location_description)));
				defaultHolder.iNeverRemindCheckbox.setVisibility(View.GONE);
				defaultHolder.iNegativeButton.setVisibility(View.GONE);
				getPositiveButton().setText(R.string.rationale_button_enable_in_settings);
				break;

			case LocationPermission:
				setTitle(R.string.rationale_location_permission_title);

				// Grant is offered only if both location permissions can still be asked; if either
				// cannot, the user is sent to settings.
				if (shouldShowRationaleForAll(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
					getDescriptionView().setText(Html.fromHtml(getString(R.string.rationale_location_permission_first_description)));
					getPositiveButton().setText(R.string.rationale_button_grant);
				} else {
					getDescriptionView().setText(Html.fromHtml(getString(R.string.rationale_location_permission_repeated_description)));
					getPositiveButton().setText(R.string.rationale_button_go_to_settings);
				}

				defaultHolder.iPermissionImageView.setImageResource(R.drawable.ic_permission_location_permissions);
				defaultHolder.iNeverRemindCheckbox.setVisibility(View.GONE);
				defaultHolder.iNegativeButton.setVisibility(View.GONE);
				getPositiveButton().setVisibility(View.VISIBLE);
				break;

			default:
				// Unreachable for the current constants; a newly added intention fails here until
				// it gets a case.
				throw new IllegalStateException("Unexpected value: " + intention);
		}

		// Lets links in the HTML description be tapped; getDescriptionView returns whichever
		// holder's description view is bound.
		getDescriptionView().setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onPostCreate(@Nullable final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Only the default layout has a negative button, so the migration layout gets no cancel
		// listener.
		Optional.ofNullable(defaultHolder)
				.map(holder -> holder.iNegativeButton)
				.ifPresent(b -> b.setOnClickListener(new CancelClickListener(this)));
		getPositiveButton().setOnClickListener(new PermissionClickListener(this));
	}

	@Override
	public void onDestroy() {
		// Drops any subscriptions still running so they do not outlive the activity.
		disposables.clear();

		super.onDestroy();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// 3002 is the code openAppSettings uses; resultCode is ignored because finishWithResult
		// checks the actual state.
		if (requestCode == 3002) {
			finishWithResult();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		// 3001 is the code requestPermissions uses; grantResults are ignored, and finishWithResult
		// checks the permissions again.
		if (requestCode == 3001) {
			finishWithResult();
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Sets only the intention; the "permissions" extra needed by SettingsImport has to be added by
	 * the caller.
	 */
	public static Intent createIntent(final Context context,
							   final RationaleIntention intention) {

		final Intent intent = new Intent(context, RationaleActivity.class);
		intent.putExtra("intention", intention);
		return intent;
	}

	/**
	 * True only if every permission passes shouldShowRationale; with fine location already
	 * granted, a fine plus coarse check returns false at once. An empty list returns true.
	 */
	public final boolean shouldShowRationaleForAll(final String ... permissions) {

		for (final String permission : permissions) {
			if (!shouldShowRationale(permission)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Granted permissions return false. One never asked yet returns true. For one asked before,
	 * the system decides: on API 23 and up its own rationale check is used, below that the result
	 * is false.
	 */
	public final boolean shouldShowRationale(final String permission) {
		if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
			return false;
		}

		// Never asked before, so the system dialog can still be shown
		if (!((PermissionChecker) prefsHolder).preferences.getBoolean(permission, false)) {
			return true;
		}

		return Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(permission);
	}

	/**
	 * If every permission can still be asked, shows the system dialog and marks each one as asked;
	 * otherwise the user can only grant them in the app settings screen.
	 */
	public final void requestPermissions(final String ... permissions) {
		if (shouldShowRationaleForAll(permissions)) {
			ActivityCompat.requestPermissions(
					this,
					permissions,
					3001
			);
			// The flags are written right after the request is sent, before any answer arrives.
			for (final String permission : permissions) {
				((PermissionChecker) prefsHolder).preferences.edit().putBoolean(permission, true).apply();
			}
		} else {
			openAppSettings();
		}
	}

	/**
	 * Opens this app's system details page, identified by a package: URI, and expects the return
	 * on code 3002.
	 */
	public final void openAppSettings() {
		final Intent intent = new Intent(
				Settings.ACTION_APPLICATION_DETAILS_SETTINGS
		);
		intent.setData(Uri.fromParts("package", getPackageName(), null));
		startActivityForResult(intent, 3002);
	}

	/**
	 * Sets RESULT_OK only when the intention's condition now holds, then always finishes; any
	 * other outcome keeps the RESULT_CANCELED set in onCreate.
	 */
	public final void finishWithResult() {
		switch (intention) {
			case Camera:
				if (PermissionUtils.has(this, Manifest.permission.CAMERA)) {
					setResult(Activity.RESULT_OK);
				} else {
					timber.log.Timber.tag("rationale").w("Permissions are denied: %s", Manifest.permission.CAMERA);
				}
				break;

			case SettingsImport:
				Preconditions.checkState(null != permissions && permissions.length != 0);
				if (PermissionUtils.hasAll(this, permissions)) {
					setResult(Activity.RESULT_OK);
				} else {
					timber.log.Timber.tag("rationale").w("Permissions are denied: %s", Arrays.toString(permissions));
				}
				break;

			// These intentions only need the user's consent, so reaching this point is enough for
			// RESULT_OK.
			case AccountCreation:
			case MigrateAuthentication:
			case InternetUsage:
				setResult(Activity.RESULT_OK);
				break;

			case BatteryOptimization:
				if (PermissionUtils.isIgnoringBatteryOptimizations(this)) {
					setResult(Activity.RESULT_OK);
				}
				break;

			case Bluetooth:
				// Only a state value of exactly 1 gives RESULT_OK.
				if (bluetoothState.getState() == 1) {
					setResult(Activity.RESULT_OK);
				}
				break;

			case LocationRequired:
				// As with Bluetooth, only a location state of exactly 1 gives RESULT_OK.
				if (locationState.getState() == 1) {
					setResult(Activity.RESULT_OK);
				}
				break;

			case LocationPermission:
				if (PermissionUtils.hasAll(
						this,
						Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.ACCESS_COARSE_LOCATION
				)) {
					setResult(Activity.RESULT_OK);
				} else {
					timber.log.Timber.tag("rationale").w("Permissions are denied: %s", Manifest.permission.ACCESS_FINE_LOCATION);
				}
				break;

			default:
				throw new IllegalStateException("Unexpected value: " + intention);
		}

		finish();
	}

	/**
	 * Returns the default holder's description view if it is bound, otherwise the migration
	 * holder's, so it must only be called after onCreate has bound a holder.
	 */
	public final TextView getDescriptionView() {
		return Optional.ofNullable(defaultHolder)
				.map(holder -> (TextView) holder.iPermissionDescriptionTextView)
				.orElseGet(() -> migrateHolder.iDescriptionTextView);
	}

	/**
	 * Chooses the positive button the same way as getDescriptionView and has the same onCreate
	 * precondition.
	 */
	public final Button getPositiveButton() {
		return Optional.ofNullable(defaultHolder)
				.map(holder -> (Button) holder.iPositiveButton)
				.orElseGet(() -> migrateHolder.iPositiveButton);
	}
}
