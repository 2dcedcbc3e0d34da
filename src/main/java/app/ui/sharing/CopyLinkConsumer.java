/*
 * Handles a copy-link action for a row. It looks up the share token at the holder's position and
 * asks the NavigationActivity held by the adapter's copy-link listener to copy the token's link
 * text, and it does nothing when no copy-link listener is set.
 */
package app.ui.sharing;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Consumer;

import de.galtario.supersense.ng.ui.sharing.LinksAdapter;

import app.tanks.list.ShareToken;
import app.tanks.list.ShareTokenItem;
import app.ui.base.NavigationActivity;

public final class CopyLinkConsumer implements Consumer
{
    public final LinksAdapter adapter;
    
    public CopyLinkConsumer(final LinksAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void accept(final Object o) {
        final LinksAdapter adapter = this.adapter;
        final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) o;
        if (adapter.copyLinkListener != null) {
            // The token must be a ShareTokenItem, and the listener must be a
            // LinkItemActionListener.
            final ShareTokenItem token = (ShareTokenItem) adapter.getToken(holder.getAdapterPosition());
            final NavigationActivity activity = ((LinkItemActionListener) adapter.copyLinkListener).fragment;
            activity.copyLink(token.link.toString());
        }
    }
}
