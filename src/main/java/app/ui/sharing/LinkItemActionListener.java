/*
 * Implements LinksAdapter.SelectionListener around a SharedLinksFragment stored once by the
 * constructor; the class declares no callback methods of its own.
 */
package app.ui.sharing;

import de.galtario.supersense.ng.ui.sharing.LinksAdapter;
import de.galtario.supersense.ng.ui.sharing.SharedLinksFragment;

public final class LinkItemActionListener implements LinksAdapter.SelectionListener {
    public final SharedLinksFragment fragment;

    public LinkItemActionListener(SharedLinksFragment fragment) {
        this.fragment = fragment;
    }
}
