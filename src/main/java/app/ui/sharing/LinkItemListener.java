/*
 * Implements LinksAdapter.DeleteListener around a ShareTokenPresenter stored once at construction,
 * and declares no callback methods itself.
 */
package app.ui.sharing;

import de.galtario.supersense.ng.ui.sharing.LinksAdapter;

import app.tanks.list.ShareTokenPresenter;

public final class LinkItemListener implements LinksAdapter.DeleteListener {
    public final ShareTokenPresenter item;

    public LinkItemListener(ShareTokenPresenter item) {
        this.item = item;
    }
}
