/*
 * Implements LinksAdapter.PasswordListener around a SharedLinksFragment stored once at
 * construction; the class itself declares no callback methods.
 */
package app.ui.sharing;

import de.galtario.supersense.ng.ui.sharing.LinksAdapter;
import de.galtario.supersense.ng.ui.sharing.SharedLinksFragment;

public final class LinkSelectionListener implements LinksAdapter.PasswordListener {
    public final SharedLinksFragment fragment;

    public LinkSelectionListener(SharedLinksFragment fragment) {
        this.fragment = fragment;
    }
}
