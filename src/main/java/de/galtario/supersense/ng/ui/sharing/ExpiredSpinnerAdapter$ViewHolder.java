/*
 * Holder type for spinner rows; it declares no fields or methods.
 */
package de.galtario.supersense.ng.ui.sharing;

public class ExpiredSpinnerAdapter$ViewHolder {
}
