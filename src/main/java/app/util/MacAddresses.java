/*
 * Checks colon-separated MAC address strings and converts them to raw bytes.
 */
package app.util;

import com.google.common.base.Preconditions;

import java.util.regex.Pattern;

public final class MacAddresses {

	public static final Pattern MAC_PATTERN = Pattern.compile(
			"^([0-9a-f]{2}[:]){5}[0-9a-f]{2}$", Pattern.CASE_INSENSITIVE);

	public static final Pattern SHORT_MAC_PATTERN = Pattern.compile(
			"^([0-9a-f]{2}[:]){2}[0-9a-f]{2}$", Pattern.CASE_INSENSITIVE);

	public static byte[] parseMac(String mac) {
		// Accepts the six-group form and a three-group short form, in either letter case; e.g.
		// ab:CD:01 gives three bytes, and anything else throws IllegalArgumentException.
		Preconditions.checkArgument(isValidMac(mac) || SHORT_MAC_PATTERN.matcher(mac).matches(),
				"Unsupported MAC address: " + mac);

		String[] macSegments = mac.split(":");
		byte[] data = new byte[macSegments.length];
		for (int i = 0; i < macSegments.length; i++) {
			String macSegment = macSegments[i];
			// Values above 127 wrap to negative bytes; e.g. ff becomes -1.
			data[i] = (byte) (int) Integer.valueOf(macSegment, 16);
		}
		return data;
	}

	/**
	 * Only the six-group form counts as valid here.
	 */
	public static boolean isValidMac(String mac) {
		return MAC_PATTERN.matcher(mac).matches();
	}
}
