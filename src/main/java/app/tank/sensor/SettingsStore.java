/*
 * Keeps the app's settings in two SharedPreferences stores, with plain options in the default
 * preferences and sign-in data in a separate SecurePreferences store, and turns stored strings and
 * string sets into typed values such as vehicle and unit codes, pressure ranges, directions and
 * times. Tire-pressure intervals live under two key families: per-vehicle keys from vehicleAxisKey
 * and vehicleGeneralKey, and the active axis and general keys. start copies per-vehicle values
 * into any active key that is missing. Every range is stored by saveRange and read back by
 * readRange, and missing keys fall back to the fixed bar ranges in defaultRangeFor. The one shared
 * change listener is registered only while at least one ErrorListener is subscribed.
 */
package app.tank.sensor;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import de.galtario.digicamper.R;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Range;

import app.account.model.Checkable;
import app.account.model.Toggle;
import app.component.Component;
import app.preferences.PreferenceUtils;
import app.tanks.core.calibration.Pressure;
import app.tanks.core.calibration.Temperature;
import app.tanks.core.calibration.TireEntity;
import app.tanks.core.sensor.Direction;
import app.tanks.core.sensor.MotionListener;
import g.a.a.o0.a.tpmssource.NamedDevice;
import g.a.a.o0.a.tpmssource.SensorDevice;
import app.util.ActivityUtils;
import app.util.secure.SecurePreferences;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalTime;
import org.json.JSONObject;

/**
 * The global preferences, shared by several modules.
 */
public final class SettingsStore implements
		TankSettingsObserver, TireEntity, MotionListener, SensorDevice, NamedDevice, Checkable, Toggle,
		app.fluidtank.sync.TpmsAuthResult, TankSettingsPublisher, app.radar.data.store.RadarDataStore,
		app.tanks.core.calibration.TireBase,
		SettingsPublisher, Component {
	/**
	 * Maps two-letter language codes to locales; getPreferredLanguage checks its keys, and
	 * LANGUAGE_LOCALES and locales point to this same map.
	 */
	public static final Map<String, Locale> supportedLocales;

	/** Alias of supportedLocales. */
	public static final Map<String, Locale> LANGUAGE_LOCALES;

	/** Alias of supportedLocales. */
	public static final Map<String, Locale> locales;

	/**
	 * Two-way map between the direction strings stored in preferences and Direction values; reads
	 * use it forward and saveActiveDirections uses its inverse.
	 */
	public static final ImmutableBiMap<String, Direction> directionsByName;

	/** Alias of directionsByName. */
	public static final ImmutableBiMap<String, Direction> directionKeys;

	static {
		supportedLocales = ImmutableMap.of("en", Locale.ENGLISH, "de", Locale.GERMAN);
		LANGUAGE_LOCALES = supportedLocales;
		locales = supportedLocales;

		// The bimap builder throws at build time on a repeated key or value, so every name maps to
		// exactly one direction and back.
		final ImmutableBiMap.Builder<String, Direction> builder = ImmutableBiMap.builder();
		builder.put("back", Direction.Back);
		builder.put("front", Direction.Front);
		builder.put("right", Direction.Right);
		builder.put("left", Direction.Left);
		directionsByName = builder.build();
		directionKeys = directionsByName;
	}

	public final Context context;
	public final LocalePreferenceStore localeProvider;
	/**
	 * One listener instance is shared by subscribe, unsubscribe and stop, so an unregister call
	 * always matches the earlier register call.
	 */
	public final SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SettingsChangeDispatcher(this);
	public final SharedPreferences prefs;
	/** The same object as prefs, under the name several screens use. */
	public final SharedPreferences preferences;
	/**
	 * Holds the serialized OAuth state, the access token, and the username and password entries,
	 * apart from the plain settings in prefs.
	 */
	public final SharedPreferences securePrefs;
	/**
	 * A copy-on-write list can be iterated while other threads add or remove entries, and it
	 * accepts the same listener more than once.
	 */
	public final List<ErrorListener> listeners;
	/**
	 * In-memory flags that are never written to storage, so they are lost when the object is
	 * recreated; isDevelopmentMode reads them.
	 */
	public final ConcurrentMap<String, Object> runtimeFlags;
	/**
	 * Cached OAuth state; it stays null until setSensorInfo runs or getSensorInfo first finds a
	 * stored state.
	 */
	public net.openid.appauth.AuthState authState;

	public SettingsStore(final Context context, final LocalePreferenceStore localeProvider) {
		this.context = new ContextWrapper(context);
		this.localeProvider = localeProvider;
		prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this.context);
		preferences = prefs;
		securePrefs = SecurePreferences.create(this.context, "de.galtario.digicamper_secure", Context.MODE_PRIVATE);
		listeners = new CopyOnWriteArrayList<>();
		runtimeFlags = new ConcurrentHashMap<>();
	}

	public boolean isFillLevelBigSteps() {
		return PreferenceUtils.getBooleanPref(context, "pref_filllevelbigsteps", false);
	}

	@Override
	public void start() {
		// The vehicle type is read once, and each seeding step below writes an active key only
		// when it is absent, so values the user has already stored are never overwritten.
		final int vehicleType = getVehicleType();

		if (!prefs.contains("pref_tpms_general_axis_pressure_interval")) {
			saveGeneralPressureInterval(getPressureIntervalForVehicle(vehicleType));
		}

		switch (vehicleType) {
			// Type 4 seeds axis 3 first, then falls through to axes 1 and 2. Type 5 matches no
			// case here, so it gets no vehicle axes.
			case 4: // six-tire truck
				if (!prefs.contains("pref_tpms_car_axis_3_pressure_interval")) {
					saveAxisPressureInterval(3, getVehicleAxisPressureInterval(vehicleType, 3));
				}
				// fall through
			case 0:
			case 1:
			case 2:
			case 3:
				if (!prefs.contains("pref_tpms_car_axis_1_pressure_interval")) {
					saveAxisPressureInterval(1, getVehicleAxisPressureInterval(vehicleType, 1));
				}
				if (!prefs.contains("pref_tpms_car_axis_2_pressure_interval")) {
					saveAxisPressureInterval(2, getVehicleAxisPressureInterval(vehicleType, 2));
				}
				break;
		}

		// Only types 2 to 5 get the trailer axes 4 and 5 seeded. If a stored per-vehicle value is
		// unreadable, readRange returns Range.all, and saveAxisPressureInterval then throws
		// IllegalArgumentException on its bounds check.
		switch (vehicleType) {
			case 2:
			case 3:
			case 4:
			case 5:
				if (!prefs.contains("pref_trailer_axis_1_pressure_interval")) {
					saveAxisPressureInterval(4, getVehicleAxisPressureInterval(vehicleType, 4));
				}
				if (!prefs.contains("pref_trailer_axis_2_pressure_interval")) {
					saveAxisPressureInterval(5, getVehicleAxisPressureInterval(vehicleType, 5));
				}
				break;
		}

		// debug mode is switched off whenever the stored version code differs
		if (isDebugMode() && PreferenceUtils.getIntPref(context, "pref_application_version_code", 0) != 30) {
			setDebugMode(false);
		}

		// Written after the check, so the next start compares against 30 and leaves debug mode as
		// it is.
		PreferenceUtils.putIntPref(context, "pref_application_version_code", 30);
	}

	public final Set<String> getFillLevelItems() {
		// The defaults come from a resource array, turned into a sorted set by ActivityUtils; a
		// stored set is returned as it is.
		final String[] defaultValues = context.getResources().getStringArray(R.array.mfilllevelitems_defaultvalues);
		if (context != null) {
			SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
			if (prefs != null) {
				try {
					// getStringSet throws ClassCastException when the key holds a value of another
					// type, and that case falls back to the defaults.
					return prefs.getStringSet("pref_filllevelitems", ActivityUtils.toSortedSet(defaultValues));
				} catch (ClassCastException e) {
					// stored under another type; use the defaults
				}
			}
		}
		return ActivityUtils.toSortedSet(defaultValues);
	}

	public Set<Integer> getMainScreenItemIds() {
		// A missing or empty set yields an immutable empty set; otherwise a new mutable set is
		// built, and unknown strings are skipped. For example, {"time","network"} gives {2,4}.
		final Set<String> items = prefs.getStringSet("pref_mainscreenitems", null);
		if (items == null || items.isEmpty()) {
			return Collections.emptySet();
		}

		final Set<Integer> mainScreenItems = new HashSet<>();
		if (items.contains("date")) {
			mainScreenItems.add(0);
		}
		if (items.contains("day")) {
			mainScreenItems.add(1);
		}
		if (items.contains("time")) {
			mainScreenItems.add(2);
		}
		if (items.contains("battery")) {
			mainScreenItems.add(3);
		}
		if (items.contains("network")) {
			mainScreenItems.add(4);
		}
		return mainScreenItems;
	}

	public String getPreferredLanguage() {
		// The stored value only decides between null and a result. The language returned comes
		// from localeProvider: a stored "de" with an English device locale gives "en", and with a
		// French locale it gives null.
		final String preferredLanguage = prefs.getString("pref_language", null);
		if (Strings.isNullOrEmpty(preferredLanguage)) {
			return null;
		}

		final String systemLanguage = localeProvider.getLocale().getLanguage();
		if (supportedLocales.containsKey(systemLanguage)) {
			return systemLanguage;
		}

		return null;
	}

	public boolean isMotionAlarmsTimeEnabled() {
		return prefs.getBoolean("pref_motion_alarms_activation_time_enabled",
				context.getResources().getBoolean(R.bool.settings_alarms_activation_time_enabled_default));
	}

	public boolean isGeneralAxisPressureEnabled() {
		return prefs.getBoolean("pref_tpms_enable_general_axis_pressure",
				context.getResources().getBoolean(R.bool.settings_tpms_pressure_interval_for_all_axis));
	}

	public boolean isDebugMode() {
		return PreferenceUtils.getBooleanPref(context, "pref_debug_mode_enabled", false);
	}

	public boolean isDevelopmentMode() {
		// The flag is stored as Object, so a non-Boolean value under this key makes the cast throw
		// ClassCastException.
		final Object value = runtimeFlags.get("pref_development_mode_enabled");
		if (value == null) {
			return false;
		}

		return (Boolean) value;
	}

	public boolean isTrailerActivated() {
		return prefs.getBoolean("pref_activate_trailer",
				context.getResources().getBoolean(R.bool.settings_tpms_activate_trailer_type));
	}

	public Range<Pressure> getAxisPressureInterval(final int axis) {
		final String key;
		// Axes 1 to 3 map to the car keys and 4 to 5 to the trailer keys, matching
		// saveAxisPressureInterval; any other number throws IllegalStateException.
		switch (axis) {
			case 1:
				key = "pref_tpms_car_axis_1_pressure_interval";
				break;
			case 2:
				key = "pref_tpms_car_axis_2_pressure_interval";
				break;
			case 3:
				key = "pref_tpms_car_axis_3_pressure_interval";
				break;
			case 4:
				key = "pref_trailer_axis_1_pressure_interval";
				break;
			case 5:
				key = "pref_trailer_axis_2_pressure_interval";
				break;
			default:
				throw new IllegalStateException("Unexpected value: " + axis);
		}

		// A missing active key falls back to the fixed defaults for the current vehicle type. It
		// does not use the per-vehicle stored value, which only start copies in.
		if (!prefs.contains(key)) {
			return defaultRangeFor(getVehicleType(), axis);
		}

		return readRange(key);
	}

	public int getPressureUnit() {
		// No stored unit gives 1, the same code as the bar value. Pascal gives 0 and psi gives 2,
		// and any other string throws IllegalStateException.
		final String pressureUnit = prefs.getString("pref_pressure_unit", null);
		if (pressureUnit == null) {
			return 1;
		}

		if (pressureUnit.equals(context.getString(R.string.settings_tpms_pressure_unit_value_bar))) {
			return 1;
		}

		if (pressureUnit.equals(context.getString(R.string.settings_tpms_pressure_unit_value_pascal))) {
			return 0;
		}

		if (pressureUnit.equals(context.getString(R.string.settings_tpms_pressure_unit_value_psi))) {
			return 2;
		}

		throw new IllegalStateException("Unexpected value: " + pressureUnit);
	}

	public int getRefillNotificationLevel() {
		return PreferenceUtils.getIntPref(context, "pref_refill_notification_level", 95);
	}

	public int getRefillNotificationType() {
		return PreferenceUtils.getIntPref(context, "pref_refill_notification_type", 0);
	}

	public void saveActiveDirections(final Set<Direction> directions) {
		// Directions with no name in the bimap are dropped by the notNull filter before the set is
		// written.
		final Set<String> directionNames = FluentIterable.from(directions) //
				.transform(directionsByName.inverse()::get) //
				.filter(com.google.common.base.Predicates.notNull()).toSet();
		prefs.edit().putStringSet("pref_motion_alarms_active_directions", directionNames).apply();
	}

	public void saveGeneralPressureInterval(final Range<Pressure> interval) {
		// Both bounds are required because saveRange reads both endpoints; Range.all and other
		// open ranges are rejected here with IllegalArgumentException.
		Preconditions.checkArgument(interval.hasLowerBound() && interval.hasUpperBound(), "Unbounded range is not supported");
		saveRange("pref_tpms_general_axis_pressure_interval", interval);
	}

	/** Alias of setDebugMode. */
	public void setDebugEnabled(final boolean active) {
		setDebugMode(active);
	}

	public void setDebugMode(final boolean active) {
		// apply writes asynchronously and returns at once; the change is also logged under the
		// "settings" tag.
		prefs.edit().putBoolean("pref_debug_mode_enabled", active).apply();
		timber.log.Timber.tag("settings").i("Debug mode enabled: %b", active);
	}

	public void saveVehicleAxisRange(final int vehicleType, final int axis,
			final Range<Pressure> interval) {
		// The bounds check runs before vehicleAxisKey, so a bad range fails with
		// IllegalArgumentException before an unknown vehicle and axis pair can throw
		// IllegalStateException.
		Preconditions.checkArgument(interval.hasLowerBound() && interval.hasUpperBound(), "Unbounded range is not supported");
		saveRange(vehicleAxisKey(vehicleType, axis), interval);
	}

	/** Alias of saveVehicleAxisRange. */
	public void saveVehicleAxisPressureInterval(final int vehicleType, final int axis,
			final Range<Pressure> interval) {
		saveVehicleAxisRange(vehicleType, axis, interval);
	}

	public void saveLastVisitedId(final String id) {
		prefs.edit().putString("pref_ui_navigation_main_last_visited_id", id).apply();
	}

	public void saveAxisPressureInterval(final int axis, final Range<Pressure> interval) {
		// Checked before the axis switch, so an open range with a bad axis reports
		// IllegalArgumentException, not IllegalStateException.
		Preconditions.checkArgument(interval.hasLowerBound() && interval.hasUpperBound(), "Unbounded range is not supported");

		final String key;
		switch (axis) {
			case 1:
				key = "pref_tpms_car_axis_1_pressure_interval";
				break;
			case 2:
				key = "pref_tpms_car_axis_2_pressure_interval";
				break;
			case 3:
				key = "pref_tpms_car_axis_3_pressure_interval";
				break;
			case 4:
				key = "pref_trailer_axis_1_pressure_interval";
				break;
			case 5:
				key = "pref_trailer_axis_2_pressure_interval";
				break;
			default:
				throw new IllegalStateException("Unexpected value: " + axis);
		}

		saveRange(key, interval);
	}

	public boolean isAnimatedGauges() {
		return PreferenceUtils.getBooleanPref(context, "pref_animatedgauges", true);
	}

	public int getTemperatureUnit() {
		// No stored unit gives 0, the same code as Celsius; Fahrenheit gives 1, and any other
		// string throws.
		final String temperatureUnit = prefs.getString("pref_temperature_unit", null);
		if (temperatureUnit == null) {
			return 0;
		}

		if (temperatureUnit.equals(context.getString(R.string.settings_tpms_temperature_unit_value_celsius))) {
			return 0;
		}

		if (temperatureUnit.equals(context.getString(R.string.settings_tpms_temperature_unit_value_fahrenheit))) {
			return 1;
		}

		throw new IllegalStateException("Unexpected value: " + temperatureUnit);
	}

	public int getTrailerType() {
		// Returns 0 whenever the trailer is switched off, even if a trailer type is stored; the
		// two-tire type gives 1 and the four-tire type gives 2.
		if (!isTrailerActivated()) {
			return 0;
		}

		final String trailerType = prefs.getString("pref_trailer_type", null);
		if (trailerType == null) {
			return 0;
		}

		if (trailerType.equals(context.getString(R.string.settings_tpms_trailer_type_value_2_tires_trailer))) {
			return 1;
		}

		if (trailerType.equals(context.getString(R.string.settings_tpms_trailer_type_value_4_tires_trailer))) {
			return 2;
		}

		throw new IllegalStateException("Unexpected value: " + trailerType);
	}

	public int getVehicleType() {
		// No stored type gives 2, the same code as car. The other codes are bicycle 0, bike 1,
		// four-tire truck 3, six-tire truck 4 and trailer only 5, and these codes drive the
		// switches in start, vehicleAxisKey, vehicleGeneralKey and defaultRangeFor.
		final String vehicleType = prefs.getString("pref_vehicle_type", null);
		if (vehicleType == null) {
			return 2;
		}

		if (vehicleType.equals(context.getString(R.string.settings_tpms_vehicle_type_value_car))) {
			return 2;
		}

		if (vehicleType.equals(context.getString(R.string.settings_tpms_vehicle_type_value_bicycle))) {
			return 0;
		}

		if (vehicleType.equals(context.getString(R.string.settings_tpms_vehicle_type_value_bike))) {
			return 1;
		}

		if (vehicleType.equals(context.getString(R.string.settings_tpms_vehicle_type_value_4tires_truck))) {
			return 3;
		}

		if (vehicleType.equals(context.getString(R.string.settings_tpms_vehicle_type_value_6tires_truck))) {
			return 4;
		}

		if (vehicleType.equals(context.getString(R.string.settings_tpms_vehicle_type_value_trailer_only))) {
			return 5;
		}

		throw new IllegalStateException("Unexpected value: " + vehicleType);
	}

	@Override
	public void setSensorInfo(final net.openid.appauth.AuthState state) {
		// The cache is set before the write, so getSensorInfo returns it right away without
		// parsing the stored JSON.
		this.authState = state;
		final SharedPreferences.Editor editor = securePrefs.edit();
		editor.putString("pref_remote_auth_state", state.jsonSerializeString()).apply();
	}

	@Override
	public void setName(final String name) {
		// A null or empty value removes the access-token entry, and any other value is stored
		// under it; getName reads it back and isRefreshing checks it.
		final boolean empty = Strings.isNullOrEmpty(name);
		(empty ? securePrefs.edit().remove("pref_remote_access_token")
				: securePrefs.edit().putString("pref_remote_access_token", name)).apply();
	}

	@Override
	public Optional<String> getSensorName() {
		// Returns the entry that setNameAndId stores as the username.
		return Optional
				.ofNullable(securePrefs.getString("pref_remote_credentials_username", null));
	}

	@Override
	public void subscribe(final ErrorListener listener) {
		// The listener is registered only for the first subscriber, so the store holds one
		// registration however many listeners subscribe.
		if (listeners.isEmpty()) {
			prefs.registerOnSharedPreferenceChangeListener(prefListener);
		}
		listeners.add(listener);
	}

	@Override
	public Optional<net.openid.appauth.AuthState> getSensorInfo() {
		// The cache is checked first. Otherwise the stored JSON is parsed through
		// AuthConfigParser2 and AuthConfigParser.toEntity, and a present result is passed to
		// AssignSessionConsumer; with no stored JSON the result is empty.
		if (authState != null) {
			return Optional.of(authState);
		}

		String json = securePrefs.getString("pref_remote_auth_state", null);
		Optional<net.openid.appauth.AuthState> result = Optional.ofNullable(json) //
				.map(AuthConfigParser2::new) //
				.map(AuthConfigParser::toEntity);
		result.ifPresent(new AssignSessionConsumer(this));
		return result;
	}

	@Override
	public void setChecked(final boolean checked) {
		prefs.edit().putBoolean("pref_radar_live_mode_enabled", checked).apply();
	}

	@Override
	public Optional<String> getDisplayName() {
		// Returns the entry that setNameAndId stores as the password.
		return Optional
				.ofNullable(securePrefs.getString("pref_remote_credentials_password", null));
	}

	@Override
	public boolean isChecked() {
		return prefs.getBoolean("pref_radar_live_mode_enabled", false);
	}

	@Override
	public void unsubscribe(final ErrorListener listener) {
		// remove deletes one occurrence only, so a listener added twice stays until it is removed
		// twice. An unknown listener changes nothing, and the shared listener is unregistered only
		// when the list becomes empty.
		if (listeners.remove(listener) && listeners.isEmpty()) {
			prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
		}
	}

	@Override
	public void setNameAndId(final String name, final String password) {
		// Both entries go through one editor and one apply, so they change together; a null or
		// empty argument removes its entry.
		final SharedPreferences.Editor editor = securePrefs.edit();
		if (Strings.isNullOrEmpty(name)) {
			editor.remove("pref_remote_credentials_username");
		} else {
			editor.putString("pref_remote_credentials_username", name);
		}
		if (Strings.isNullOrEmpty(password)) {
			editor.remove("pref_remote_credentials_password");
		} else {
			editor.putString("pref_remote_credentials_password", password);
		}
		editor.apply();
	}

	@Override
	public Optional<String> getName() {
		return Optional
				.ofNullable(securePrefs.getString("pref_remote_access_token", null));
	}

	@Override
	public void stop() {
		// The guard means the shared listener is unregistered only while some listener is
		// subscribed, which is the only time it is registered.
		if (!listeners.isEmpty()) {
			listeners.clear();
			prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
		}
	}

	public Set<Direction> getActiveDirections() {
		// A missing key gives an empty set, and stored strings that are not keys of the bimap are
		// dropped.
		final Set<Direction> directions = FluentIterable.from(prefs.getStringSet(
				"pref_motion_alarms_active_directions",
				Collections.emptySet())) //
				.transform(directionsByName::get) //
				.filter(com.google.common.base.Predicates.notNull()).toSet();
		return directions;
	}

	public Temperature getTemperatureAlarm() {
		// contains is checked because the default is a resource integer and not a literal; the
		// value is in degrees Celsius.
		final int temperatureCelsius = prefs.contains("pref_tpms_temperature_alarm")
				? prefs.getInt("pref_tpms_temperature_alarm", 0)
				: context.getResources().getInteger(R.integer.settings_tpms_temperature_alarm_celsius_default);
		return Temperature.fromCelsius(temperatureCelsius);
	}

	public boolean isTrailerSensorsVisible() {
		return prefs.getBoolean("pref_trailer_sensors_visible", true);
	}

	public LocalTime getMotionAlarmsEndTime() {
		// Stored as minutes since midnight, for example 1320 minutes becomes 79,200,000 ms, which
		// is 22:00.
		final long minutes = prefs.getLong("pref_motion_alarms_activation_end_time",
				(long) context.getResources().getInteger(R.integer.settings_alarms_activation_time_end_default));
		return LocalTime.fromMillisOfDay(TimeUnit.MINUTES.toMillis(minutes));
	}

	public LocalTime getMotionAlarmsStartTime() {
		final long minutes = prefs.getLong("pref_motion_alarms_activation_start_time",
				(long) context.getResources().getInteger(R.integer.settings_alarms_activation_time_start_default));
		return LocalTime.fromMillisOfDay(TimeUnit.MINUTES.toMillis(minutes));
	}

	public Optional<Long> getDeactivationTimestamp() {
		// contains tells an absent timestamp apart from a stored 0.
		if (!prefs.contains("pref_motion_alarms_deactivation_timestamp")) {
			return Optional.empty();
		}

		return Optional.of(prefs.getLong("pref_motion_alarms_deactivation_timestamp", 0L));
	}

	/** Alias of getDeactivationTimestamp. */
	public Optional<Long> getDeactivationTime() {
		return getDeactivationTimestamp();
	}

	public Range<Pressure> getGeneralPressureInterval() {
		// A missing active key falls back to defaultGeneralRange for the current vehicle type.
		if (!prefs.contains("pref_tpms_general_axis_pressure_interval")) {
			return defaultGeneralRange(getVehicleType());
		}

		return readRange("pref_tpms_general_axis_pressure_interval");
	}

	public Range<Pressure> getPressureIntervalForVehicle(final int vehicleType) {
		// Reads the per-vehicle general key that start copies into the active general key.
		final String key = vehicleGeneralKey(vehicleType);
		if (!prefs.contains(key)) {
			return defaultGeneralRange(vehicleType);
		}

		return readRange(key);
	}

	public Range<Pressure> getVehicleAxisPressureInterval(final int vehicleType,
			final int axis) {
		// vehicleAxisKey throws IllegalStateException for an unknown vehicle and axis pair before
		// any preference is read.
		final String key = vehicleAxisKey(vehicleType, axis);
		if (!prefs.contains(key)) {
			return defaultRangeFor(vehicleType, axis);
		}

		return readRange(key);
	}

	/**
	 * Values come back from an unordered string set, so min and max restore the order of the two
	 * ends. Anything but one entry (equal ends) or two, or an entry that is not an integer string,
	 * yields the fallback returned at the end.
	 */
	public final Range<Pressure> readRange(final String key) {
		// For example, a stored {"290","250"} may come back in either order, and min and max turn
		// it into the closed range from 250 to 290. A stored {"250"} gives 250 to 250, and
		// {"1","2","3"} or {"x","2"} gives Range.all.
		final Set<String> result = prefs.getStringSet(key, null);
		if (result != null && (result.size() == 2 || result.size() == 1)) {
			try {
				final List<Integer> values = FluentIterable.from(result) //
						.transform(Integer::valueOf) //
						.toList();
				final Integer first = values.get(0);
				final Integer second = values.get(values.size() - 1);
				return Range.closed(new Pressure(Math.min(first, second)),
						new Pressure(Math.max(first, second)));
			} catch (final NumberFormatException ignore) {
				// fall through to the unbounded range
			}
		}

		return Range.all();
	}

	public final String vehicleAxisKey(final int vehicleType, final int axis) {
		final String key;
		// Axes 4 and 5 use the same trailer keys for types 2 to 5, so one stored trailer default
		// serves all of them. Axis 3 exists only for type 4, and types 0 and 1 accept only axes 1
		// and 2.
		switch (vehicleType) {
			case 0: // bicycle
				switch (axis) {
					case 1:
						key = "pref_tpms_default_bicycle_axis_1_pressure_interval";
						break;
					case 2:
						key = "pref_tpms_default_bicycle_axis_2_pressure_interval";
						break;
					default:
						throw new IllegalStateException("Unexpected value: " + axis + " for: " + vehicleType);
				}
				break;
			case 1: // bike
				switch (axis) {
					case 1:
						key = "pref_tpms_default_bike_axis_1_pressure_interval";
						break;
					case 2:
						key = "pref_tpms_default_bike_axis_2_pressure_interval";
						break;
					default:
						throw new IllegalStateException("Unexpected value: " + axis + " for: " + vehicleType);
				}
				break;
			case 2: // car
				switch (axis) {
					case 1:
						key = "pref_tpms_default_car_axis_1_pressure_interval";
						break;
					case 2:
						key = "pref_tpms_default_car_axis_2_pressure_interval";
						break;
					case 4:
						key = "pref_tpms_default_trailer_axis_1_pressure_interval";
						break;
					case 5:
						key = "pref_tpms_default_trailer_axis_2_pressure_interval";
						break;
					default:
						throw new IllegalStateException("Unexpected value: " + axis + " for: " + vehicleType);
				}
				break;
			case 3: // four-tire truck
				switch (axis) {
					case 1:
						key = "pref_tpms_default_truck4_axis_1_pressure_interval";
						break;
					case 2:
						key = "pref_tpms_default_truck4_axis_2_pressure_interval";
						break;
					case 4:
						key = "pref_tpms_default_trailer_axis_1_pressure_interval";
						break;
					case 5:
						key = "pref_tpms_default_trailer_axis_2_pressure_interval";
						break;
					default:
						throw new IllegalStateException("Unexpected value: " + axis + " for: " + vehicleType);
				}
				break;
			case 4: // six-tire truck
				switch (axis) {
					case 1:
						key = "pref_tpms_default_truck6_axis_1_pressure_interval";
						break;
					case 2:
						key = "pref_tpms_default_truck6_axis_2_pressure_interval";
						break;
					case 3:
						key = "pref_tpms_default_truck6_axis_3_pressure_interval";
						break;
					case 4:
						key = "pref_tpms_default_trailer_axis_1_pressure_interval";
						break;
					case 5:
						key = "pref_tpms_default_trailer_axis_2_pressure_interval";
						break;
					default:
						throw new IllegalStateException("Unexpected value: " + axis + " for: " + vehicleType);
				}
				break;
			case 5: // trailer only
				switch (axis) {
					case 4:
						key = "pref_tpms_default_trailer_axis_1_pressure_interval";
						break;
					case 5:
						key = "pref_tpms_default_trailer_axis_2_pressure_interval";
						break;
					default:
						throw new IllegalStateException("Unexpected value: " + axis + " for: " + vehicleType);
				}
				break;
			default:
				throw new IllegalStateException("Unexpected value: " + vehicleType);
		}
		return key;
	}

	public final String vehicleGeneralKey(final int vehicleType) {
		// Types 0 to 5 each have one general key, and any other type throws IllegalStateException.
		switch (vehicleType) {
			case 0:
				return "pref_tpms_default_bicycle_general_pressure_interval";
			case 1:
				return "pref_tpms_default_bike_general_pressure_interval";
			case 2:
				return "pref_tpms_default_car_general_pressure_interval";
			case 3:
				return "pref_tpms_default_truck4_general_pressure_interval";
			case 4:
				return "pref_tpms_default_truck6_general_pressure_interval";
			case 5:
				return "pref_tpms_default_trailer_general_pressure_interval";
			default:
				throw new IllegalStateException("Unexpected value: " + vehicleType);
		}
	}

	public final Range<Pressure> defaultGeneralRange(final int vehicleType) {
		// The bike general range of 2.25 to 2.9 bar spans both bike axis defaults. Every other
		// type reuses its axis-1 default: type 5 gives the trailer range of 2.5 to 3.5 bar, and
		// type 3 gives 5.0 to 5.5 bar.
		switch (vehicleType) {
			case 1: // bike
				return Range.closed(Pressure.fromBar(2.25), Pressure.fromBar(2.9));
			case 0:
			case 2:
			case 3:
			case 4:
			case 5:
				return defaultRangeFor(vehicleType, 1);
		}
		throw new IllegalStateException("Unexpected value: " + vehicleType);
	}

	public final Range<Pressure> defaultRangeFor(final int vehicleType, final int axis) {
		// trailer axes always use the trailer defaults
		int hintedVehicle = axis == 4 || axis == 5 ? 5 : vehicleType;
		// For example, defaultRangeFor(3, 4) switches on 5 and returns 2.5 to 3.5 bar, while
		// defaultRangeFor(1, 2) returns 2.5 to 2.9 bar. The axis is not checked here, so (2, 3)
		// still returns the car range.
		switch (hintedVehicle) {
			case 0: // bicycle
				return Range.closed(Pressure.fromBar(1.7), Pressure.fromBar(3.0));
			case 1: // bike
				if (axis == 1) {
					return Range.closed(Pressure.fromBar(2.25), Pressure.fromBar(2.5));
				}
				return Range.closed(Pressure.fromBar(2.5), Pressure.fromBar(2.9));
			case 2: // car
				return Range.closed(Pressure.fromBar(2.5), Pressure.fromBar(2.9));
			case 3: // four-tire truck
			case 4: // six-tire truck
				return Range.closed(Pressure.fromBar(5.0), Pressure.fromBar(5.5));
			case 5: // trailer
				return Range.closed(Pressure.fromBar(2.5), Pressure.fromBar(3.5));
		}
		throw new IllegalStateException("Unexpected value: " + hintedVehicle);
	}

	public final void saveRange(final String key, final Range<Pressure> values) {
		// Each endpoint is converted with unit code 0, rounded and cast to int. For example,
		// endpoints converting to 12.4 and 15.6 are stored as "12" and "16".
		final Range<Integer> normalized = Range.closed(
				(int) Math.round(values.lowerEndpoint().convert(0)),
				(int) Math.round(values.upperEndpoint().convert(0)));
		final String from = String.valueOf(normalized.lowerEndpoint());
		final String to = String.valueOf(normalized.upperEndpoint());
		// The set keeps no order, and equal ends collapse into one entry; this is why readRange
		// sorts with min and max and also accepts a one-entry set.
		final Set<String> data = Sets.newHashSetWithExpectedSize(2);
		Collections.<String> addAll(data, from, to);
		prefs.edit().putStringSet(key, data).apply();
	}

	/**
	 * Signed in at the sensor-sharing server: an authorized OAuth state is stored.
	 */
	@Override
	public boolean isAuthorized() {
		// Goes through getSensorInfo, so the first call may load and parse the stored state; an
		// empty result counts as not authorized.
		return getSensorInfo().map(net.openid.appauth.AuthState::isAuthorized).orElse(false);
	}

	@Override
	public boolean isReady() {
		// Readiness means exactly the same as isAuthorized.
		return isAuthorized();
	}

	/**
	 * A login of the old kind (its access token) is stored but no OAuth state yet: the login has
	 * to be migrated.
	 */
	@Override
	public boolean isRefreshing() {
		// Once an authorized state is stored, this returns false even if the access-token entry is
		// still present.
		return getName().isPresent() && !isAuthorized();
	}
}
