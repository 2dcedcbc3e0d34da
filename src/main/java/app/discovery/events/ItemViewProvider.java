/*
 * Gives swipe handling access to a holder's root view; DeviceSwipeCallback acts only on holders
 * that implement it.
 */
package app.discovery.events;

import android.view.View;

public interface ItemViewProvider {
    View getItemView();
}
