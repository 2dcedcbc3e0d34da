package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import java.util.Collection;

import java.util.Map;

public final class PermissionUtils {
	/**
	 * Checks if the context holds any of the listed permissions.
	 *
	 * @param context     Instance to query the permissions.
	 * @param permissions Permissions to check.
	 * @return {@code true}, if the context holds any of the listed permissions.
	 */
	public static boolean hasAny(Context context, String... permissions) {
		// An empty list returns false.
		for (String permission : permissions) {
			if (has(context, permission)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tests whether any permission in the map is {@code true}.
	 *
	 * @param permissions The map of permissions, which have been requested and granted.
	 * @return {@code true}, if any entry is <i>true</i> (which indicates a <i>granted</i> state).
	 */
	public static boolean anyGranted(Map<String, Boolean> permissions) {
		// An empty map returns false. A null value in the map throws when it is unboxed.
		return permissions.values().stream().anyMatch(Boolean::booleanValue);
	}

	/**
	 * Checks if the context holds the permission.
	 *
	 * @param context    Instance to query the permissions.
	 * @param permission Single permission to query.
	 * @return {@code true}, if the context holds the permission.
	 */
	public static boolean has(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Checks if the context holds all of the listed permissions.
	 *
	 * @param context     Instance to query the permissions.
	 * @param permissions Permissions to check.
	 * @return {@code true}, if the context holds all listed permissions.
	 */
	public static boolean hasAll(Context context, String... permissions) {
		// An empty list returns true. allGranted returns false for an empty map.
		for (String permission : permissions) {
			if (!has(context, permission)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Tests whether all permissions in the map are {@code true}.
	 *
	 * @param permissions The map of permissions, which have been requested and granted.
	 * @return {@code true}, if all entrie are <i>true</i> (which indicates a <i>granted</i> state).
	 */
	public static boolean allGranted(Map<String, Boolean> permissions) {
		// An empty map counts as not granted, so a request that returned no results is never
		// treated as success.
		return !permissions.isEmpty() && permissions.values().stream().allMatch(Boolean::booleanValue);
	}

	public static boolean isIgnoringBatteryOptimizations(Context context) {
		PowerManager pm = ContextCompat.getSystemService(context, PowerManager.class);
		// pm is fetched for every version, but it is only used from Android M on, where this query
		// exists.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true; // Not (yet) supported.
		}
		return pm.isIgnoringBatteryOptimizations(context.getPackageName());
	}

}
