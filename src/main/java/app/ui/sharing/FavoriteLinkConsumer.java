/*
 * Forwards a row action to the presenter. It reads the share token at the holder's adapter
 * position and passes it to onLinkClicked on the presenter that the adapter's favorite-link
 * listener holds as item, and it returns without action when no favorite-link listener is set.
 */
package app.ui.sharing;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Consumer;

import de.galtario.supersense.ng.ui.sharing.LinksAdapter;

import app.tanks.list.LocalizedShareTokenPresenter;
import app.tanks.list.ShareToken;
import app.tanks.list.ShareTokenView;

public final class FavoriteLinkConsumer implements Consumer
{
    public final LinksAdapter adapter;
    
    public FavoriteLinkConsumer(final LinksAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void accept(final Object o) {
        final LinksAdapter adapter = this.adapter;
        final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) o;
        if (adapter.favoriteLinkListener != null) {
            final ShareToken token = adapter.getToken(holder.getAdapterPosition());
            ((LocalizedShareTokenPresenter) ((LinkItemListener) adapter.favoriteLinkListener).item).onLinkClicked(token);
        }
    }
}
