/*
 * Maps any incoming value, which it ignores, to a stream of layout changes of the comment holder's
 * progress view, passing each change to a VisibilityToggleConsumer built on the same holder.
 */
package app.comments.ui;

public final class ObserveOptionsFunction implements io.reactivex.functions.Function {
    public final CommentsAdapter.CommentViewHolder holder;

    public ObserveOptionsFunction(CommentsAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object apply(Object obj) {
        CommentsAdapter.CommentViewHolder holder = this.holder;
        // takeUntil on detaches completes the stream once the progress view leaves the window, so
        // the subscription ends with the view.
        return com.jakewharton.rxbinding3.view.RxView.layoutChanges(holder.binding.progress).takeUntil(com.jakewharton.rxbinding3.view.RxView.detaches(holder.binding.progress)).doOnNext(new VisibilityToggleConsumer(holder));
    }
}
