package app.ui.sharing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.i.j.a_2;

import de.galtario.supersense.ng.ui.sharing.LinksAdapter;

public final class CopyLinkClickListener implements View.OnClickListener
{
    public final LinksAdapter.LinkViewHolder holder;
    public final a_2 consumer;
    
    public CopyLinkClickListener(final LinksAdapter.LinkViewHolder holder, final a_2 consumer) {
        this.holder = holder;
        this.consumer = consumer;
    }
    
    @Override
    public final void onClick(final View view) {
        final RecyclerView.b0 holder = this.holder;
        final a_2 consumer = this.consumer;
        // When holder.f() returns -1 the click does nothing; any other value passes the holder to
        // the copy consumer.
        if (holder.f() != -1) {
            consumer.accept(holder);
        }
    }
}
