package app.alarm.tank;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import app.util.PermissionUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the permissions the app may ask for and the permissions for which reminders are stored
 * in the preferences.
 */
public final class PermissionChecker implements PermissionPolicy, SensorObserver {
	/**
	 * The context is wrapped for the camera and permission checks, while the preferences come from
	 * the context passed in.
	 */
	public final Context context;
	public final Set<String> permissions;
	/** The same set as permissions, under the name the sharing screen uses. */
	public final Set<String> requiredPermissions;
	/** The same set again, under the name the device list uses. */
	public final Set<String> requestedPermissions;
	public final Set<String> reminders;
	public final SharedPreferences preferences;

	/**
	 * @param context A context for the preferences and the permission checks.
	 */
	public PermissionChecker(Context context) {
		super();
		this.context = new ContextWrapper(context);
		this.preferences = ((Context) context).getSharedPreferences("permissions", Context.MODE_PRIVATE);
		this.permissions = com.google.common.collect.Sets.newConcurrentHashSet();
		this.requiredPermissions = this.permissions;
		this.requestedPermissions = this.permissions;
		// Stored reminders go into a new mutable set. A missing key yields an empty set, and later
		// adds change this set, not the one the preferences returned.
		Set<String> enabledModes = new HashSet<String>();
		{
			Set<String> storedReminders = this.preferences.getStringSet("reminders", null);
			if (storedReminders != null) {
				enabledModes.addAll(storedReminders);
			}
		}

		this.reminders = enabledModes;
		// Battery optimization exemption can be requested only from API 23 on, so older devices
		// never list it as requestable.
		if (Build.VERSION.SDK_INT >= 23) {
			this.permissions.add(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
		}

		this.permissions.add(Manifest.permission.INTERNET);
		this.permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/**
	 * @return Whether the device has a camera and the camera permission check fails.
	 */
	public boolean hasCamera() {
		PackageManager packageManager = this.context.getPackageManager();
		if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
			return false;
		}

		return !PermissionUtils.has(this.context, Manifest.permission.CAMERA);
	}

	/**
	 * A permission is requestable only if it is listed and no reminder is stored for it; a stored
	 * reminder always wins.
	 */
	public final boolean canRequest(String permission) {
		if (this.reminders.contains(permission)) {
			return false;
		}

		return this.permissions.contains(permission);
	}

	/**
	 * Enabling writes the whole set back only when the permission was newly added, so repeated
	 * calls cause no write.
	 */
	public final void setReminder(String permission, boolean enabled) {
		if (enabled) {
			boolean modeAdded = this.reminders.add(permission);
			if (modeAdded) {
				Set<String> setCopy = this.reminders;
				this.preferences.edit().putStringSet("reminders", setCopy).apply();
			}
		} else {
			this.permissions.remove(permission);
		}
	}
}
