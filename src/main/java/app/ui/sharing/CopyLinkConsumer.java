package app.ui.sharing;

import androidx.recyclerview.widget.RecyclerView;

import b.i.j.a_2;

import de.galtario.supersense.ng.ui.sharing.LinksAdapter;

import app.tanks.list.ShareToken;
import app.ui.base.NavigationActivity;

public final class CopyLinkConsumer implements a_2
{
    public final LinksAdapter adapter;
    
    public CopyLinkConsumer(final LinksAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void accept(final Object o) {
        final LinksAdapter adapter = this.adapter;
        final RecyclerView.b0 holder = (RecyclerView.b0) o;
        if (adapter.copyLinkListener != null) {
            final ShareToken token = (ShareToken) adapter.p(holder.f());
            final NavigationActivity activity = ((CopyLinkHandler) adapter.copyLinkListener).activity;
            activity.copyLink(token.link.toString());
        }
    }
}
