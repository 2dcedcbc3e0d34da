package app.ui.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.Collections;
import java.util.List;

/**
 * Mirrors adapter items as child views of parent, applying only inserts, removals and changes.
 */
public class ViewGroupDiffer<T> {

    public List<T> items = Collections.emptyList();
    public final ViewGroup parent;
    /** The same view group as parent, under the name the filter screen reads. */
    public final ViewGroup viewGroup;
    public final DiffUtil.ItemCallback<T> itemCallback;
    public ListAdapterBase<T> adapter;

    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dispatchUpdates();
        }

        @Override
        public void onInvalidated() {
            dispatchUpdates();
        }
    };

    /** Alias of observer. */
    public final DataSetObserver dataSetObserver = observer;

    /**
     * adapter must be set before any update arrives, otherwise this throws NullPointerException.
     */
    public final void dispatchUpdates() {
        final DiffCallback<T> diffCallback =
                new DiffCallback<>(items, adapter.items, itemCallback);
        DiffUtil.calculateDiff(diffCallback, false).dispatchUpdatesTo(listUpdateCallback);
        // Stored only after views are updated, so the next diff starts from what is shown. This
        // keeps a reference, not a copy. If the adapter changes that same list in place, old and
        // new compare identical and no views change.
        items = adapter.items;
    }

    /** Same as dispatchUpdates(), under the name the filter screen calls. */
    public final void refresh() {
        dispatchUpdates();
    }

    public final ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        // Items inserted: create their views.
        @Override
        public void onInserted(int position, int count) {
            // Views are added in ascending order, so each one lands at its final index. Updates
            // come from the list's end, so the views after the insert are final and the new
            // item's index is its distance from the end, counted in the adapter's items.
            final int offset = adapter.items.size() - parent.getChildCount() - count;
            for (int i = 0; i < count; ++i) {
                final int index = position + i;
                final View view = adapter.getView(index + offset, null, parent);
                parent.addView(view, index);
            }
        }

        // Items removed: drop their views.
        @Override
        public void onRemoved(int position, int count) {
            parent.removeViews(position, count);
        }

        // Moves are not supported.
        @Override
        public void onMoved(int fromPosition, int toPosition) {
            // The diff must never report a move, or this throws.
            throw new UnsupportedOperationException();
        }

        // Items changed: the adapter must rebind the existing views.
        @Override
        public void onChanged(int position, int count, Object payload) {
            final int offset = adapter.items.size() - parent.getChildCount();
            for (int i = 0; i < count; ++i) {
                final int index = position + i;
                final View existingView = parent.getChildAt(index);
                final View newView = adapter.getView(index + offset, existingView, parent);
                // The adapter must rebind the given view in place. Returning a different view
                // throws.
                if (newView != existingView)
                    throw new IllegalStateException();
            }
        }
    };

    public ViewGroupDiffer(ViewGroup parent, DiffUtil.ItemCallback<T> itemCallback) {
        this.parent = parent;
        this.viewGroup = this.parent;
        this.itemCallback = itemCallback;
    }

    public static class DiffCallback<T> extends DiffUtil.Callback {
        public final List<T> oldItems;
        public final List<T> newItems;
        public final DiffUtil.ItemCallback<T> itemCallback;

        public DiffCallback(List<T> oldItems, List<T> newItems, DiffUtil.ItemCallback<T> itemCallback) {
            this.oldItems = oldItems;
            this.newItems = newItems;
            this.itemCallback = itemCallback;
        }

        // Old list size.
        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        // New list size.
        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        // Whether both positions hold the same item.
        @Override
        public boolean areItemsTheSame(int oldPos, int newPos) {
            final T oldItem = oldItems.get(oldPos);
            final T newItem = newItems.get(newPos);
            // Two nulls count as the same item. A null paired with a non-null fails with
            // AssertionError.
            if (oldItem != null && newItem != null) {
                return itemCallback.areItemsTheSame(oldItem, newItem);
            }
            // If both items are null we consider them the same.
            if (oldItem == null && newItem == null) {
                return true;
            }
            throw new AssertionError();
        }

        // Whether both positions hold the same contents.
        @Override
        public boolean areContentsTheSame(int oldPos, int newPos) {
            final T oldItem = oldItems.get(oldPos);
            final T newItem = newItems.get(newPos);
            if (oldItem != null && newItem != null) {
                return itemCallback.areContentsTheSame(oldItem, newItem);
            }
            // A null paired with a non-null counts as changed contents.
            return oldItem == null && newItem == null;
        }
    }
}
