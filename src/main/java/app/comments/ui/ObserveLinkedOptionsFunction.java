package app.comments.ui;

/**
 * The input is ignored; each call builds a new chain on the reply holder's toggle view that ends
 * in a LikeVisibilityConsumer for it.
 */
public final class ObserveLinkedOptionsFunction implements k.a.i0.f_2 {
    public final CommentsAdapter.ReplyViewHolder holder;

    public ObserveLinkedOptionsFunction(CommentsAdapter.ReplyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object apply(Object obj) {
        CommentsAdapter.ReplyViewHolder holder = this.holder;
        return e.g.e.a.a_2.i(holder.binding.toggleView).Q(e.g.e.a.a_2.e(holder.binding.toggleView)).q(new LikeVisibilityConsumer(holder), k.a.j0.b.a_2.d, k.a.j0.b.a_2.c, k.a.j0.b.a_2.c);
    }
}
