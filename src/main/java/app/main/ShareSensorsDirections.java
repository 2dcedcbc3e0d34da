/*
 * Empty holder with no members and nothing to call.
 */
package app.main;

public final class ShareSensorsDirections {
}
