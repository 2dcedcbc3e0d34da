package app.radar.filter.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for the comments section of the place sheet: content with title and list, the
 * empty-state text and the progress bar.
 */
public final class FragmentCommentsBinding {
    public final FrameLayout root;

    public final ConstraintLayout content;

    public final RecyclerView list;

    public final TextView title;

    public final TextView noCommentsText;

    public final ProgressBar progressBar;

    public FragmentCommentsBinding(FrameLayout rootView, ConstraintLayout contentView,
            RecyclerView listView, TextView titleView, TextView noCommentsTextView,
            ProgressBar progressBarView) {
        this.root = rootView;
        this.content = contentView;
        this.list = listView;
        this.title = titleView;
        this.noCommentsText = noCommentsTextView;
        this.progressBar = progressBarView;
    }
}
