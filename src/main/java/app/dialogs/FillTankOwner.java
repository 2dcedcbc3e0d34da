/*
 * Marker type with no members for the owner that FillTankClickListener receives.
 */
package app.dialogs;

public interface FillTankOwner {
}
