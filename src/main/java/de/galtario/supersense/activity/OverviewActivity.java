/*
 * Hosts the main screen, a navigation drawer around a nav host whose drawer menu, header and start
 * destination depend on the paired sensor devices and on saved preferences. onCreate wires the
 * views, branding and navigation, counts launches for the rating prompt and binds the status
 * presenter. onStart re-evaluates menu visibility and moves away from a destination whose sensor
 * type is no longer paired. The last visited main destination is written by navigateToDestination
 * as a URI-like string and read back by getStartDestinationId. Settings files arriving as view
 * intents are imported by handleLaunchIntent on each onPostResume, while clearIntentData strips
 * the action and data so an intent is processed once, and onActivityResult retries or abandons an
 * import after the permission rationale screen.
 */
package de.galtario.supersense.activity;

import com.google.common.collect.Iterables;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.ui.AppBarConfiguration;

import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;

import de.galtario.digicamper.R;
import de.galtario.supersense.App;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.ui.home.SystemInformationPanelView;
import de.galtario.supersense.ng.ui.rationale.RationaleActivity;

import app.ui.listeners.DrawerLockNavListener;
import app.ui.listeners.DebugMenuVisibilityObserver;
import app.ui.listeners.WindowInsetsListener;
import app.core.base.ui.ContainerInsetsListener;
import app.ui.listeners.OpenDrawerClickListener;
import app.ui.listeners.CloseDrawerClickListener;
import app.ble.discovery.TankEvents;
import app.core.base.branding.Branding;
import app.branding.BrandingConfig;
import app.logs.LogFileTree;
import app.logs.LogExporter;
import app.tank.sensor.SensorConfigWriter;
import app.tank.sensor.SensorConfigEntry;
import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.ShareToken;
import app.tank.sensor.ShareTokenRepository;
import app.tank.sensor.SettingsStore;
import app.tank.sensor.SensorType;
import app.tank.sensor.TankSettingsObserver;
import app.tank.sensor.SettingsObservables;
import app.tank.sensor.TankTag;
import app.tank.sensor.TankTypePredicate;
import g.a.a.o0.a.tpmssource.SensorDevice;
import app.alarm.tank.SensorManager;
import app.alarm.tank.SensorObserver;
import app.alarm.tank.PermissionChecker;
import app.fluidtank.sync.TpmsAuthResult;
import app.settings.base.NavigationHolder;
import app.settings.base.ManageDevicesClickListener;
import app.status.StatusPresenter;
import app.status.StatusMonitorPresenter;
import app.radar.deeplink.RadarUtils;
import app.dialogs.ContextActionClickListener;
import app.core.base.dialogs.KeepScreenOnHelper;
import app.dialogs.RateAppClickListener;
import app.dialogs.ResetLaunchCountClickListener;
import app.core.base.graphics.ResourceBitmapDrawable;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.RealmQuery;

import java.util.Optional;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.openid.appauth.browser.CustomTabManager;

public class OverviewActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener {

	/**
	 * Request codes that onActivityResult uses to tell a returning settings-import rationale
	 * screen from a returning authentication-migration screen.
	 */
	private static final int
			RC_TANK_EXPORT_REQUEST = 1001,
			RC_TPMS_REFRESH = 1002;

	/**
	 * Holds the debug-mode subscription from observeDebugMode. It is cleared in onDestroy so the
	 * observer stops touching the menu after the activity is gone.
	 */
	public final CompositeDisposable disposables = new CompositeDisposable();

	@BindView(R.id.drawer_layout)
	public DrawerLayout iDrawerLayout;
	@BindView(R.id.toolbar)
	public Toolbar iToolbar;
	@BindView(R.id.nav_view_container)
	public ViewGroup iNavigationViewContainer;
	@BindView(R.id.nav_view)
	public NavigationView iNavigationView;
	@BindView(R.id.text_version)
	public TextView iVersionTextView;
	/**
	 * Shared objects copied from the application in onCreate. Later code casts them to their
	 * concrete types, so the application must supply those types.
	 */
	public TankEvents sensorRepository;
	public TankSettingsObserver preferenceStore;
	public CustomTabManager customTabsHelper;
	public TpmsAuthResult migrationChecker;
	/**
	 * Lists the top-level destinations. These show no up arrow, and selecting one from the drawer
	 * goes through RadarUtils.navigateTo instead of NavigationUI.
	 */
	public AppBarConfiguration appBarConfiguration;
	public TankTag realmHolder;
	public SensorDevice authenticationStatus;
	public SystemInformationPanelView systemInfoPanel;
	public StatusPresenter systemInfoPresenter;
	/** Read (and not used) by the drawer container's insets listener. */
	public static int emptyValue;

	/**
	 * Builds an explicit intent for this activity. It has no extras or flags, so
	 * handleLaunchIntent finds no view action in it.
	 */
	public static Intent createIntent(final Context context) {
		return new Intent(context, OverviewActivity.class);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The "spl" flag makes the general preference defaults get applied only on the first
		// start. Afterwards the flag equals 1 and the block is skipped.
		if (sharedPreferences.getInt("spl", 0) != 1) {
			PreferenceManager.setDefaultValues(this, R.xml.preferences_general, true);
			sharedPreferences.edit().putInt("spl", 1).apply();
		}

		setContentView(R.layout.activity_overview);
		// Binding must follow setContentView, because the annotated fields are looked up in the
		// inflated decor view. The panel on the next line needs the bound toolbar.
		ButterKnife.bind(this, getWindow()
				                    .getDecorView());
		systemInfoPanel = new SystemInformationPanelView(iToolbar);
		final App application = (App) getApplicationContext();
		sensorRepository = application.sensorRepository;
		preferenceStore = application.preferenceStore;
		realmHolder = application.realmHolder;
		migrationChecker = application.migrationChecker;
		authenticationStatus = application.authenticationStatus;
		final SensorObserver sensorObserver = application.sensorObserver;

		// Tiles the texture in both directions across the whole drawer layout instead of
		// stretching one copy.
		final BitmapDrawable drawable = new ResourceBitmapDrawable(getResources(), R.drawable.metal_texture);
		drawable.setTileModeX(Shader.TileMode.REPEAT);
		drawable.setTileModeY(Shader.TileMode.REPEAT);
		iDrawerLayout.setBackground(drawable);

		setSupportActionBar(iToolbar);

		iNavigationView.setOnApplyWindowInsetsListener(WindowInsetsListener.INSTANCE);
		iNavigationViewContainer.setOnApplyWindowInsetsListener(ContainerInsetsListener.INSTANCE);

		final BrandingConfig brandingConfig = (BrandingConfig) application.branding;
		final Branding.Brand activeBrand = brandingConfig.getActiveBrand();

		appBarConfiguration = new AppBarConfiguration.Builder(
				R.id.nav_getting_started,
				R.id.nav_getting_started_radar,
				R.id.nav_fill_levels, R.id.nav_wheels_overview, R.id.nav_motion_alarm_system)
				                       .setDrawerLayout(iDrawerLayout)
				                       .build();
		final NavController navController = getNavController();
		androidx.navigation.ui.NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
		// Hook the navigation view up to the controller, then take over item selection
		androidx.navigation.ui.NavigationUI.setupWithNavController(iNavigationView, navController);
		// Replacing the listener that setupWithNavController installed means every drawer item now
		// goes through onNavigationItemSelected, which navigates itself.
		this.iNavigationView.setNavigationItemSelectedListener(this);

		// The listener receives every destination change of the nav host.
		navController.addOnDestinationChangedListener(new DrawerLockNavListener(this));

		// -1 keeps the default header and brands it. Any other value removes the header and
		// inflates the brand's own header layout.
		if (activeBrand.menuResId == -1) {
			// With no header present, nothing is branded in this branch. The other branch still
			// inflates the brand layout.
			if (iNavigationView.getHeaderCount() > 0) {
				final View navigationHeader = iNavigationView.getHeaderView(0);
				navigationHeader.setBackgroundResource(activeBrand.headerBackgroundResId);
				final ImageView logoView = navigationHeader.findViewById(R.id.logo);
				if (logoView != null) {
					logoView.setImageResource(activeBrand.logoResId);
				}
				final TextView titleView = navigationHeader.findViewById(R.id.title);
				if (titleView != null) {
					titleView.setText(activeBrand.title);
				}
			}
		} else {
			if (iNavigationView.getHeaderCount() > 0) {
				// Remove the header and restore the menu's top padding once no header is left
				final View navigationHeader = iNavigationView.getHeaderView(0);
				iNavigationView.removeHeaderView(navigationHeader);
			}
			iNavigationView.inflateHeaderView(activeBrand.menuResId);
		}

		// The count is read before the increment below, so the check further down compares against
		// the previous launches. On the very first launch it reads 0 and stores 1.
		final long launchCount = RadarUtils.getSettings(this).getLong("launchCount", 0);
		// increase launch counter
		RadarUtils.putLongPref(this, "launchCount", RadarUtils.getSettings(this).getLong("launchCount", 0) + 1);
		// get date of first launch
		Long dateFirstLaunch = RadarUtils.getSettings(this).getLong("dateFirstLaunch", 0);
		// A stored 0 means no first-launch date yet. The current time becomes the reference for
		// the waiting period.
		if (dateFirstLaunch == 0) {
			dateFirstLaunch = System.currentTimeMillis();
			RadarUtils.putLongPref(this, "dateFirstLaunch", dateFirstLaunch);
		}
		// The prompt appears once the earlier launch count reaches 8, which is the ninth launch,
		// and once at least 5*24*60*60*1000 = 432000000 ms (five days) have passed since the first
		// launch. Both conditions are checked again on every creation until "dontShowRating" is
		// set.
		if (!RadarUtils.getSettings(this).getBoolean("dontShowRating", false)) {
			// Wait at least n days before opening
			if (launchCount >= 8 && System.currentTimeMillis() >= dateFirstLaunch +
					(5 * 24 * 60 * 60 * 1000)) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(String.format(getString(R.string.rate_title), "SuperSense"));
				builder.setMessage(String.format(getString(R.string.ratequestion), "SuperSense"))
						.setCancelable(true)
						.setNeutralButton(getString(R.string.remindmelater), new ResetLaunchCountClickListener(this))
						.setPositiveButton(getString(R.string.rate), new RateAppClickListener(this))
						.setNegativeButton(getString(R.string.nothanks), new ContextActionClickListener(this));
				final AlertDialog dialog = builder.create();
				dialog.show();
			}
		}
		// A recreated activity drops the old intent's action and data, so handleLaunchIntent does
		// not import the same file a second time.
		if (savedInstanceState != null) {
			final Intent intent = getIntent();
			if (intent != null) {
				clearIntentData(intent);
			}
		} else {
			// On a fresh start, the sensor observer is given the permissions it should request.
			// Battery-optimization exemption is only added from API 23 on.
			final PermissionChecker permissionObserver = (PermissionChecker) sensorObserver;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				permissionObserver.permissions.add("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
			}
			permissionObserver.permissions.add("android.permission.ACCESS_FINE_LOCATION");
		}
		iVersionTextView.setText(getString(R.string.version_format, "1.05.030_live_005", Integer.valueOf(30)));
		observeDebugMode();
		// The presenter is bound to the toolbar panel here and unbound in onDestroy.
		systemInfoPresenter = new StatusMonitorPresenter(this, application.preferenceStore);
		((StatusMonitorPresenter) systemInfoPresenter).bind(systemInfoPanel);
	} // onCreate()

	@Override
	public void onStart() {
		super.onStart();
		// In portrait, the drawer's top padding equals the system status bar height, looked up by
		// resource name. If the platform has no such dimen, the lookup returns 0 and no padding is
		// added.
		final boolean isLandscape = getResources()
				                            .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		final int statusBarHeightDP;
		if (isLandscape) {
			statusBarHeightDP = 0; // no extra padding in landscape mode
		} else {
			final Resources resources = getResources();
			final int statusBarHeightResId = resources.getIdentifier("status_bar_height", "dimen", "android");
			statusBarHeightDP = statusBarHeightResId > 0 ? resources.getDimensionPixelSize(statusBarHeightResId) : 0;
		}
		iNavigationView.setPadding(iNavigationView.getPaddingLeft(),
				statusBarHeightDP,
				iNavigationView.getPaddingRight(),
				iNavigationView.getPaddingBottom());

		// Each sensor-specific drawer entry is visible only while at least one device of that type
		// is paired. Visibility is written only when it differs from the current state.
		final Collection devices = ((SensorManager) sensorRepository).getDevices();
		final boolean hasWheelsOverview = Iterables.any(devices, new TankTypePredicate(SensorType.TirePressure));
		final MenuItem tirePressure = iNavigationView.getMenu()
				                              .findItem(R.id.nav_wheels_overview);
		if (tirePressure.isVisible() != hasWheelsOverview) {
			tirePressure.setVisible(hasWheelsOverview);
		}

		final boolean hasMotionAlarmSystem = Iterables.any(devices, new TankTypePredicate(SensorType.MotionDetector));
		final MenuItem motionAlarmSystem = iNavigationView.getMenu()
				                                   .findItem(R.id.nav_motion_alarm_system);
		if (motionAlarmSystem.isVisible() != hasMotionAlarmSystem) {
			motionAlarmSystem.setVisible(hasMotionAlarmSystem);
		}

		final boolean hasFillLevels = Iterables.any(devices, new TankTypePredicate(SensorType.FluidTank));
		final MenuItem fillLevels = iNavigationView.getMenu()
				                            .findItem(R.id.nav_fill_levels);
		if (fillLevels.isVisible() != hasFillLevels) {
			fillLevels.setVisible(hasFillLevels);
		}

		// Sharing is offered whenever any device is paired, regardless of its type.
		iNavigationView.getMenu()
				.findItem(R.id.nav_share_sensors)
				.setVisible(!devices.isEmpty());

		final MenuItem sharedLinks = iNavigationView.getMenu()
				                             .findItem(R.id.nav_shared_links);
		// Shows the shared links entry only if the local Realm holds at least one ShareToken. The
		// menu item may be absent from the menu.
		if (sharedLinks != null) {
			final io.realm.Realm realm = ((ShareTokenRepository) realmHolder).realm;
			final int count = (int) realm.where(ShareToken.class).count();

			sharedLinks.setVisible(count != 0);
		}

		iNavigationView.getMenu()
				.setGroupVisible(R.id.nav_group_debug, ((SettingsStore) preferenceStore).isDebugMode());

		// If the current destination shows a sensor type that no paired device has, the user is
		// moved to the computed start destination, which is also recorded as last visited. For
		// example, on the fill-levels screen after the last tank sensor is removed, the start
		// destination falls back to another paired type or to the radar getting-started screen.
		final Collection allSensors = ((SensorManager) sensorRepository).getDevices();
		final NavDestination currentDestination = getNavController().getCurrentDestination();
		if (currentDestination != null) {
			final SensorType requiredSensorForCurrentState;
			switch (currentDestination.getId()) {
				case R.id.nav_fill_levels:
					requiredSensorForCurrentState = SensorType.FluidTank;
					break;
				case R.id.nav_wheels_overview:
					requiredSensorForCurrentState = SensorType.TirePressure;
					break;
				case R.id.nav_motion_alarm_system:
					requiredSensorForCurrentState = SensorType.MotionDetector;
					break;
				default:
					requiredSensorForCurrentState = null;
			}
			if (requiredSensorForCurrentState != null &&
					!Iterables.any(allSensors, new TankTypePredicate(requiredSensorForCurrentState))) {

				final int startDestinationId = getStartDestinationId();
				if (startDestinationId != currentDestination.getId()) {
					RadarUtils.navigateTo(getNavController(), startDestinationId);
					navigateToDestination(startDestinationId);
				}
			}
		}
		// Being on the radar getting-started screen re-evaluates the start destination, so newly
		// paired sensors replace it. If it is still the start, the call records it, which resets
		// the last-visited preference to null.
		final NavDestination currentDestination2 = getNavController().getCurrentDestination();
		if (currentDestination2 != null && currentDestination2.getId() == R.id.nav_getting_started_radar) {
			final int startDestinationId = getStartDestinationId();
			if (startDestinationId != currentDestination2.getId()) {
				RadarUtils.navigateTo(getNavController(), startDestinationId);
				navigateToDestination(startDestinationId);
			} else if (currentDestination2.getId() == R.id.nav_getting_started_radar) {
				navigateToDestination(currentDestination2.getId());
			}
		}

		// Update "Log In" menu item
		if (iNavigationView.getHeaderCount() > 0) {
			// The login row exists only in header layouts that include it. Brand headers inflated
			// in onCreate may lack it, and then nothing is updated.
			final View header = iNavigationView.getHeaderView(0);
			final ConstraintLayout loginForm = header.findViewById(R.id.nav_header_outer_login_view);
			if (loginForm != null) {
				final TextView loginTitle = header.findViewById(R.id.nav_header_login_title);
				final ImageButton loginAction = header.findViewById(R.id.nav_header_login_action);
				// The header text and icon depend on whether a sensor name is present. The click
				// listener is wrapped by debounceClick.
				final Optional<String> sensorName = authenticationStatus.getSensorName();
				View.OnClickListener click;
				if (sensorName.isPresent()) {
					loginTitle.setText(getString(R.string.nav_header_login_authenticated, sensorName.get()));
					loginAction.setImageResource(R.drawable.ic_action_logout);
					click = new OpenDrawerClickListener(this);
				} else {
					loginTitle.setText(R.string.nav_header_login_not_authenticated);
					loginAction.setImageResource(R.drawable.ic_action_login);
					click = new CloseDrawerClickListener(this);
				}
				loginAction.setOnClickListener(RadarUtils.debounceClick(click));
			}
		}
	} // onStart()

	/**
	 * Picks the screen to show first. It prefers the last visited sensor screen, but only while a
	 * device of that type is still paired. The radar getting-started screen is always appended
	 * last, so the list is never empty. For example, with only tire sensors and a saved
	 * "fluid-tanks" value, the list is [wheels, radar], fill levels is not in it, and the method
	 * returns wheels. A missing or unknown preference leaves 0, which matches no entry.
	 */
	public final int getStartDestinationId() {
		final Collection sensors = ((SensorManager) sensorRepository).getDevices();
		final List<Integer> availableSensors = new ArrayList<>();
		if (Iterables.any(sensors, new TankTypePredicate(SensorType.FluidTank))) {
			availableSensors.add(R.id.nav_fill_levels);
		}
		if (Iterables.any(sensors, new TankTypePredicate(SensorType.TirePressure))) {
			availableSensors.add(R.id.nav_wheels_overview);
		}
		if (Iterables.any(sensors, new TankTypePredicate(SensorType.MotionDetector))) {
			availableSensors.add(R.id.nav_motion_alarm_system);
		}
		int lastVisitedNavigation = 0;
		availableSensors.add(R.id.nav_getting_started_radar);
		final String lastVisitedItemId = ((SettingsStore) preferenceStore).preferences
				.getString("pref_ui_navigation_main_last_visited_id", null);
		if ("navigation://main/fluid-tanks".equals(lastVisitedItemId)) {
			lastVisitedNavigation = R.id.nav_fill_levels;
		} else if ("navigation://main/tpms-wheels".equals(lastVisitedItemId)) {
			lastVisitedNavigation = R.id.nav_wheels_overview;
		} else if ("navigation://main/motion-alarm-system".equals(lastVisitedItemId)) {
			lastVisitedNavigation = R.id.nav_motion_alarm_system;
		}
		return availableSensors.contains(lastVisitedNavigation) ? lastVisitedNavigation : availableSensors.get(0);
	} // getStartDestinationId()

	/**
	 * Emits the debug flag each time the preference key changes. distinctUntilChanged passes only
	 * real true/false switches to the observer that toggles the debug menu.
	 */
	public final void observeDebugMode() {
		disposables.add(SettingsObservables.observeSetting((SettingsStore) preferenceStore, "pref_debug_mode_enabled")
				              .map(SettingsStore::isDebugMode)
				              .distinctUntilChanged()
				              .subscribe(new DebugMenuVisibilityObserver(this)));
	}

	@Override
	public boolean onNavigationItemSelected(final MenuItem item) {
		// The result tells the navigation view whether to highlight the item, and the drawer is
		// closed only when it is true.
		boolean handled = true;
		switch (item.getItemId()) {
			case R.id.nav_export_logs:
				// Export needs an installed file-logging tree. Any failure during export is shown
				// as a toast, and the item still counts as handled.
				final LogFileTree fileTree = LogFileTree.findInstalled();
				if (fileTree == null) {
					Toast.makeText(this, "File logging is disabled", Toast.LENGTH_LONG).show();
				} else {
					final LogExporter exporter = new LogExporter(this, fileTree);
					try {
						exporter.exportLogs();
					} catch (final Exception ex) {
						Toast.makeText(this, "Failed to export logs: " + ex.getMessage(), Toast.LENGTH_LONG).show();
					}
				}
				handled = true;
				break;
			case R.id.nav_web_forum:
				final Uri forumUri = Uri.parse("https://www.digicamper.com/forum/");
				// The tab manager is created on first use and reused for later selections.
				if (customTabsHelper == null) {
					customTabsHelper = new CustomTabManager(this);
				}
				final CustomTabsIntent.Builder tabsIntentBuilder = customTabsHelper.createTabBuilder(forumUri);
				final int colorInt = getResources().getColor(R.color.colorPrimary);
				// ORing with 0xff << 24 forces full alpha, so the toolbar colour is opaque even if
				// the resource has transparency.
				tabsIntentBuilder.setToolbarColor(colorInt | 0xff << 24);
				final net.openid.appauth.browser.BrowserDescriptor customTabsBrowser = net.openid.appauth.browser.BrowserSelector.select(this, net.openid.appauth.browser.AnyBrowserMatcher.INSTANCE);
				if (customTabsBrowser == null) {
					// Something went wrong
					Toast.makeText(this, getText(R.string.web_forum_no_browsers_message), Toast.LENGTH_LONG).show();
				} else {

					final CustomTabsIntent customTabsIntent = tabsIntentBuilder.build();
					// Browsers that support custom tabs get the custom-tab intent. Others get a
					// plain view intent, and both are pinned to the selected browser's package. A
					// negative request code means no result comes back.
					final Intent intent = customTabsBrowser.useCustomTab ? customTabsIntent.intent : new Intent("android.intent.action.VIEW");
					intent.setPackage(customTabsBrowser.packageName);
					intent.setData(forumUri);
					startActivityForResult(intent, -1);
				}
				break;
			case R.id.nav_online_help:
				final net.openid.appauth.browser.BrowserDescriptor helpBrowser = net.openid.appauth.browser.BrowserSelector.select(this, net.openid.appauth.browser.AnyBrowserMatcher.INSTANCE);
				if (helpBrowser == null) {
					// Something went wrong
					Toast.makeText(this, getText(R.string.web_forum_no_browsers_message), Toast.LENGTH_LONG).show();
				} else {
					// Help is an in-app destination, but it is only opened when some browser
					// exists.
					handled = androidx.navigation.ui.NavigationUI.onNavDestinationSelected(item, getNavController());
				}
				break;
			default:
				// Top-level destinations go through RadarUtils.navigateTo, other destinations
				// through NavigationUI. In both cases the target is recorded as last visited when
				// it is one of the mapped screens.
				if (appBarConfiguration.getTopLevelDestinations().contains(item.getItemId())) {
					RadarUtils.navigateTo(getNavController(), item.getItemId());
				} else{
					handled = androidx.navigation.ui.NavigationUI.onNavDestinationSelected(item, getNavController());
				}
				navigateToDestination(item.getItemId());
				break;
		}
		if (handled) {
			iDrawerLayout.closeDrawer(8388611);
		}
		return handled;
	}

	/**
	 * Writes the last-visited value that getStartDestinationId reads. The three sensor screens
	 * store their URI strings, and both getting-started screens store null, which clears the
	 * preference value. Any other ID returns early and leaves the stored value unchanged.
	 */
	public final void navigateToDestination(final int selectedItemId) {
		final SettingsStore settings = (SettingsStore) preferenceStore;
		final String targetIdNewValue;
		switch (selectedItemId) {
			case R.id.nav_fill_levels:
				targetIdNewValue = "navigation://main/fluid-tanks";
				break;
			case R.id.nav_wheels_overview:
				targetIdNewValue = "navigation://main/tpms-wheels";
				break;
			case R.id.nav_motion_alarm_system:
				targetIdNewValue = "navigation://main/motion-alarm-system";
				break;
			case R.id.nav_getting_started:
			case R.id.nav_getting_started_radar:
				targetIdNewValue = null;
				break;
			default:
				return;
		}
		settings.saveLastVisitedId(targetIdNewValue);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Falls back to the default up handling when the nav controller cannot move up, for
		// example at a top-level destination.
		return androidx.navigation.ui.NavigationUI.navigateUp(getNavController(), appBarConfiguration) || super.onSupportNavigateUp();
	}

	/**
	 * The controller is looked up through the nav host fragment on every call instead of being
	 * cached.
	 */
	public final NavController getNavController() {
		return androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment);
	}

	@Override
	public void onBackPressed() {
		final DrawerLayout drawerLayout = this.iDrawerLayout;
		// Back first closes an open drawer. Only a closed drawer lets the dispatcher pop the back
		// stack or finish.
		if (drawerLayout.isDrawerOpen(8388611)) {
			this.iDrawerLayout.closeDrawer(8388611);
		} else {
			getOnBackPressedDispatcher().onBackPressed();
		}
	}

	/**
	 * In landscape the status and navigation bars are hidden in sticky immersive mode. In portrait
	 * only the stable-layout flag is set, and because setSystemUiVisibility replaces all flags,
	 * this also turns the hiding flags off again.
	 */
	public final void applyImmersiveFlags() {
		int systemUiVisibility;
		final boolean isLandscape = getResources()
				                            .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (isLandscape) {
			systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					                     | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					                     | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					                     | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					                     | View.SYSTEM_UI_FLAG_FULLSCREEN
					                     | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		} else {
			systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		}
		getWindow().getDecorView()
				.setSystemUiVisibility(systemUiVisibility);
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		// Re-applies the flags on every touch, so bars revealed by a swipe are hidden again in
		// landscape.
		applyImmersiveFlags();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// An import rationale returning OK retries the pending intent, now possibly with
		// permission granted. Any other result shows the failure message and strips the intent so
		// onPostResume does not ask again.
		if (requestCode == RC_TANK_EXPORT_REQUEST) {
			if (resultCode == Activity.RESULT_OK) {
				handleLaunchIntent();
			} else {
				Toast.makeText(this, R.string.export_failed_import_message, Toast.LENGTH_LONG).show();
				if (getIntent() != null) {
					clearIntentData(getIntent());
				}
			}
		} else if (requestCode == RC_TPMS_REFRESH) {
			// Without a successful authentication migration the activity closes.
			if (resultCode != Activity.RESULT_OK) {
				Toast.makeText(this, R.string.authentication_migration_required_error_message, Toast.LENGTH_LONG).show();
				finish();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		// Clearing drops the debug-mode subscription. The presenter is unbound from the same panel
		// it was bound to in onCreate.
		disposables.clear();
		((StatusMonitorPresenter) systemInfoPresenter).unbind(systemInfoPanel);
		systemInfoPresenter = null;
		super.onDestroy();
	}

	@Override
	public void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);

		// Replaces the stored intent so that handleLaunchIntent, which runs on the onPostResume
		// that follows, processes the new one.
		setIntent(intent);
	}

	@Override
	public void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The migration screen is started only on a fresh creation, not after recreation. Its
		// result arrives under RC_TPMS_REFRESH.
		if (savedInstanceState == null) {
			if (migrationChecker.isRefreshing()) {
				startActivityForResult(RationaleActivity.createIntent(this, RationaleActivity.RationaleIntention.MigrateAuthentication), RC_TPMS_REFRESH);
			}
		}
	}

	@Override
	public void onPostResume() {
		super.onPostResume();

		handleLaunchIntent();
	}

	/**
	 * Imports sensor configurations from a view intent's URI. Intents replayed from the recents
	 * list are ignored and stripped. A "file" URI first needs storage read permission; if that is
	 * missing, the rationale screen is started and the method returns without stripping the
	 * intent, so onActivityResult can call it again. After an import attempt, whether it succeeded
	 * or failed, the intent is stripped. Intents that are not view intents, or that have no data,
	 * are left unchanged.
	 */
	public final void handleLaunchIntent() {
		final Intent intent = getIntent();
		boolean clearIntent = false;
		if (intent != null) {
			if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
				timber.log.Timber.tag("main")
				.v("Launch intent: %s", intent);
				if (Intent.ACTION_VIEW.equals(intent.getAction())) {
					final Uri data = intent.getData();
					if (data != null) {
						final App app = (App) getApplicationContext();
						final NavigationHolder navigationHolder = new NavigationHolder(this, getNavController(), app.sensorConfigRepository);
						// Files need storage access before they can be read
						final Collection<String> requiredPermissions;
						if ("file".equals(data.getScheme())) {
							requiredPermissions = Collections.singleton("android.permission.READ_EXTERNAL_STORAGE");
						} else {
							requiredPermissions = Collections.emptyList();
						}
						boolean permissionsGranted = true;
						for (final String permission : requiredPermissions) {
							// 0 is the platform's granted value, so any other result counts as
							// missing and stops the loop.
							if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) != 0) {
								permissionsGranted = false;
								break;
							}
						}
						if (!permissionsGranted) {
							final String[] permissions = requiredPermissions.toArray(new String[0]);
							final Intent rationaleIntent = RationaleActivity.createIntent(this, RationaleActivity.RationaleIntention.SettingsImport);
							rationaleIntent.putExtra("permissions", permissions);
							startActivityForResult(rationaleIntent, RC_TANK_EXPORT_REQUEST);
							return;
						}
						Collection<SensorConfigEntry> configurations;
						try {
							// A read failure is logged and treated like an empty file, which leads
							// to the failure toast below.
							configurations = navigationHolder.importer.readConfigurations(data);
						} catch (final IOException ex) {
							timber.log.Timber.tag("import").e(ex, "Failed to import configurations");
							configurations = null;
						}
						if (configurations != null && !configurations.isEmpty()) {
							for (final SensorConfigEntry configuration : configurations) {
								// Each entry is keyed by its device and sensor IDs. A
								// Realm-managed existing record is updated inside a transaction,
								// and any other record is filled in directly and reported through
								// onConfigUpdated. Listeners are notified for every entry.
								final DeviceTankSensor sensor = DeviceTankSensor.of(configuration.getDeviceId(), "unused", configuration.getSensorId());
								final SensorConfigRepository repository = (SensorConfigRepository) navigationHolder.configRepository;
								final SensorConfigEntry existing = repository.find(sensor);
								if (io.realm.RealmObject.isManaged(existing)) {
									repository.realm.executeTransaction(new SensorConfigWriter(repository, configuration, existing));
								} else {
									repository.configMapper.copyInto(configuration, existing);
									repository.onConfigUpdated(existing);
								}
								for (final SensorConfigRepository.Listener listener : repository.listeners) {
									listener.onSensorConfigChanged(sensor);
								}
							}
							// After a successful import, the user is offered a jump to device
							// management. Cancel just dismisses the dialog.
							final androidx.appcompat.app.AlertDialog.Builder confirmBuilder =
									new androidx.appcompat.app.AlertDialog.Builder(navigationHolder.activity);
							confirmBuilder.setMessage(R.string.export_confirm_open_manage_devices_message);
							confirmBuilder.setPositiveButton(R.string.export_confirm_open_manage_devices_position_caption,
									new ManageDevicesClickListener(navigationHolder));
							confirmBuilder.setNegativeButton(R.string.word_cancel, null);
							confirmBuilder.show();
						} else {
							Toast.makeText(navigationHolder.activity, R.string.export_failed_import_message, Toast.LENGTH_LONG).show();
						}
						clearIntent = true;
					}
				}
			} else {
				timber.log.Timber.tag("main")
						.d("LaunchIntent: ignored from history %s", intent);
				clearIntent = true;
			}
			if (clearIntent) {
				clearIntentData(intent);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The keep-screen-on state is re-read from settings on every resume, so changes made
		// elsewhere take effect on return.
		KeepScreenOnHelper.setKeepScreenOn(this, RadarUtils.isKeepScreenOn(this));
	}

	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus returns after dialogs or the notification shade close, so the flags are applied
		// again.
		if (hasFocus) {
			applyImmersiveFlags();
		}
	}

	/**
	 * cloneFilter keeps only the intent's filter parts. Setting the action and data to null then
	 * guarantees that handleLaunchIntent no longer sees a view intent with data.
	 */
	public final void clearIntentData(final Intent intent) {
		final Intent updatedIntent = intent.cloneFilter();
		updatedIntent.setAction(null);
		updatedIntent.setData(null);
		setIntent(updatedIntent);
	}
} // OverviewActivity
