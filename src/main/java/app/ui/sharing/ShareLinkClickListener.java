package app.ui.sharing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.i.j.a_2;

import de.galtario.supersense.ng.ui.sharing.LinksAdapter;

public final class ShareLinkClickListener implements View.OnClickListener
{
    public final LinksAdapter.LinkViewHolder holder;
    public final a_2 consumer;
    
    public ShareLinkClickListener(final LinksAdapter.LinkViewHolder holder, final a_2 consumer) {
        this.holder = holder;
        this.consumer = consumer;
    }
    
    @Override
    public final void onClick(final View view) {
        final RecyclerView.b0 holder = this.holder;
        final a_2 consumer = this.consumer;
        // Only a holder whose f() is not -1 is handed to the share consumer; other clicks are
        // dropped.
        if (holder.f() != -1) {
            consumer.accept(holder);
        }
    }
}
