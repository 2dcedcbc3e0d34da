/*
 * Derives a wheel position and a sensor id from a tire-pressure device's name, or failing that
 * from its primary key. parseSensor tries the TPMS name form, then the SSPS form, then a fallback
 * for devices with two sensors and a valid MAC key, and returns absent for anything else.
 * ParsedSensor carries the result, and getPositionCode supplies the two-letter code that
 * toDisplayName writes into an SSPS-style name.
 */
package app.tanks.core.calibration;

import app.tank.sensor.SensorType;
import app.tank.sensor.TankRecord;

import app.util.MacAddresses;

import com.google.common.base.Optional;

import java.util.Collection;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.NonNull;

public final class TireSensorParser {
    public static final Collection<String> KNOWN_PREFIXES = com.google.common.collect.ImmutableSet.of("TPMS", "SSPS");
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, as in the next two patterns. Group 1 is the prefix with
     * its digit, group 2 the six-character id and group 3 the id's leading digit. For example,
     * "TPMS1_312abc" gives prefix "TPMS1", id "312abc" and digit 3.
     */
    public static final Pattern TPMS_PATTERN = Pattern.compile("^(TPMS\\d)_((\\d)[0-9a-f]{5})$", 2);
    /**
     * When seven characters follow the code, the optional digit takes the first one and drops it.
     * So "SSPS-FL-01abcde" and "SSPS-FL-1abcde" both give id "1abcde".
     */
    public static final Pattern SSPS_PATTERN = Pattern.compile("^(SSPS)-(FL|FR|RL|RR|PS)-\\d?((\\d)[0-9a-f]{5})$", 2);
    public static final Pattern HEX_ID_PATTERN = Pattern.compile("^((\\d)[0-9a-f]{5})$", 2);

    public static class ParsedSensor {
        public final TirePosition position;
        public final String id;

        /**
         * Example: REAR_LEFT with id "312abc" gives "SSPS-RL-312abc"; a null or inner position
         * writes "PS".
         */
        public String toDisplayName() {
            return String.format(Locale.ROOT, "SSPS-%s-%s", TireSensorParser.getPositionCode(this.position), this.id);
        }

        /**
         * deviceName and namePrefix are only null-checked, not stored.
         */
        public ParsedSensor(@NonNull String deviceName, @NonNull String namePrefix, String aId, TirePosition aPosition) {
            Objects.requireNonNull(deviceName, "deviceName is marked non-null but is null");
            Objects.requireNonNull(namePrefix, "namePrefix is marked non-null but is null");
            this.id = aId;
            this.position = aPosition;
        }
    }

    public Optional<ParsedSensor> parseSensor(TankRecord aDevice) {
        // Devices of any other type return absent.
        if (aDevice.getTankType() != SensorType.TirePressure) {
            return (Optional<ParsedSensor>) (Optional) com.google.common.base.Optional.absent();
        }
        String deviceName = aDevice.getDisplayName();
        Matcher tpmsMatcher = TPMS_PATTERN.matcher(deviceName);

        boolean prefix = tpmsMatcher.matches();
        TirePosition position;
        if (prefix) {
            String namePrefix = tpmsMatcher.group(1);
            String id = tpmsMatcher.group(2);
            // Leading id digits 1 to 4 select FL, FR, RL and RR. Any other digit leaves the
            // position null but still returns a result.
            switch (Integer.parseInt(tpmsMatcher.group(3), 10)) {
                case 1:
                    position = TirePosition.FRONT_LEFT;
                    break;
                case 2:
                    position = TirePosition.FRONT_RIGHT;
                    break;
                case 3:
                    position = TirePosition.REAR_LEFT;
                    break;
                case 4:
                    position = TirePosition.REAR_RIGHT;
                    break;
                default:
                    position = null;
                    break;
            }
            ParsedSensor parsedSensor = new ParsedSensor(tpmsMatcher.group(), namePrefix, id, position);
            return Optional.of(parsedSensor);
        }
        Matcher sspsMatcher = SSPS_PATTERN.matcher(deviceName);

        boolean ssps = sspsMatcher.matches();
        if (ssps) {

            String group = sspsMatcher.group(1);
            String group2 = sspsMatcher.group(2);
            String group3 = sspsMatcher.group(3);

            position = null;
            // 65535 means none of FL, FR, RL or RR matched, which here can only be PS.
            // Upper-casing lets lower-case codes from the case-insensitive match map as well.
            char c = 65535;
            switch (group2.toUpperCase(Locale.ROOT)) {
                case "FL":
                    c = 0;
                    break;
                case "FR":
                    c = 1;
                    break;
                case "RL":
                    c = 2;
                    break;
                case "RR":
                    c = 3;
                    break;
            }
            switch (c) {
                case 0:
                    position = TirePosition.FRONT_LEFT;
                    break;
                case 1:
                    position = TirePosition.FRONT_RIGHT;
                    break;
                case 2:
                    position = TirePosition.REAR_LEFT;
                    break;
                case 3:
                    position = TirePosition.REAR_RIGHT;
                    break;
                // PS keeps a null position and gets a leading "0" on its id, giving seven
                // characters like the fallback ids below.
                default:
                    group3 = "0" + group3;
                    break;
            }
            ParsedSensor parsedSensor2 = new ParsedSensor(sspsMatcher.group(), group, group3, position);
            return Optional.of(parsedSensor2);
        }
        // The fallback needs exactly two sensors and a primary key that parses as a MAC address;
        // otherwise the result is absent.
        if (aDevice.getSensorCount() != 2) {
            return (Optional<ParsedSensor>) (Optional) com.google.common.base.Optional.absent();
        }
        if (!MacAddresses.isValidMac(aDevice.getPrimaryKey())) {
            return (Optional<ParsedSensor>) (Optional) com.google.common.base.Optional.absent();
        }
        // Derive the sensor id from the last three bytes of the MAC address
        byte[] mac = MacAddresses.parseMac(aDevice.getPrimaryKey());
        // %02X prints each byte as two upper-case hex digits, and a negative byte as its unsigned
        // value. So last bytes 0x1A, 0x2B and 0x3C give "1A2B3C", which becomes "01A2B3C" once the
        // prefix is added.
        String id = String.format("%02X%02X%02X", Byte.valueOf(mac[3]), Byte.valueOf(mac[4]), Byte.valueOf(mac[5]));

        String d = "0" + id;

        ParsedSensor parsedSensor3 = new ParsedSensor(aDevice.getDisplayName(), "", d, null);
        return Optional.of(parsedSensor3);
    }

    /**
     * Uses null-tolerant equality, so null and every other position, including inner ones, fall
     * through to "PS".
     */
    public static String getPositionCode(TirePosition position) {
        if (com.google.common.base.Objects.equal(TirePosition.FRONT_LEFT, position)) {
            return "FL";
        }
        if (com.google.common.base.Objects.equal(TirePosition.FRONT_RIGHT, position)) {
            return "FR";
        }
        if (com.google.common.base.Objects.equal(TirePosition.REAR_LEFT, position)) {
            return "RL";
        }
        if (com.google.common.base.Objects.equal(TirePosition.REAR_RIGHT, position)) {
            return "RR";
        }
        return "PS";
    }

    /** HEX_ID_PATTERN under the name the manual add of sensors reads: a six-digit sensor code. */
    public static final Pattern CODE_PATTERN = HEX_ID_PATTERN;
}
