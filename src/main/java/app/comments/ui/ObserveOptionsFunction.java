package app.comments.ui;

/**
 * The input is ignored; each call builds a new chain on the holder's toggle view that ends in a
 * VisibilityToggleConsumer for this holder.
 */
public final class ObserveOptionsFunction implements k.a.i0.f_2 {
    public final CommentsAdapter.CommentViewHolder holder;

    public ObserveOptionsFunction(CommentsAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object apply(Object obj) {
        CommentsAdapter.CommentViewHolder holder = this.holder;
        return e.g.e.a.a_2.i(holder.binding.toggleView).Q(e.g.e.a.a_2.e(holder.binding.toggleView)).q(new VisibilityToggleConsumer(holder), k.a.j0.b.a_2.d, k.a.j0.b.a_2.c, k.a.j0.b.a_2.c);
    }
}
