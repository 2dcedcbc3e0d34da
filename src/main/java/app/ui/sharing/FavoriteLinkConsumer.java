package app.ui.sharing;

import androidx.recyclerview.widget.RecyclerView;

import b.i.j.a_2;

import de.galtario.supersense.ng.ui.sharing.LinksAdapter;

import app.tanks.list.LocalizedShareTokenPresenter;
import app.tanks.list.ShareToken;
import app.tanks.list.ShareTokenView;

public final class FavoriteLinkConsumer implements a_2
{
    public final LinksAdapter adapter;
    
    public FavoriteLinkConsumer(final LinksAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void accept(final Object o) {
        final LinksAdapter adapter = this.adapter;
        final RecyclerView.b0 holder = (RecyclerView.b0) o;
        if (adapter.favoriteLinkListener != null) {
            final ShareToken token = (ShareToken) adapter.p(holder.f());
            ((LocalizedShareTokenPresenter) ((ShareTokenView) ((FavoriteLinkHandler) adapter.favoriteLinkListener).view).presenter).onLinkClicked(token);
        }
    }
}
