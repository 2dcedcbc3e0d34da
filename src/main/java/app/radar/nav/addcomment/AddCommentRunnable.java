/*
 * Rx Action that calls onCompleted() on the held AddCommentFragment each time it runs, so it can
 * be passed wherever a completion callback is expected.
 */
package app.radar.nav.addcomment;

import de.galtario.supersense.radar.ui.add_comment.AddCommentFragment;

import io.reactivex.functions.Action;

public final class AddCommentRunnable implements Action {
    public final AddCommentFragment fragment;

    public AddCommentRunnable(AddCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.onCompleted();
    }
}
