/*
 * Supplies a list adapter's count, item lookup and stable-id flag from a public item list that
 * subclasses assign; building views and ids is left to subclasses.
 */
package app.ui.adapter;

import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.List;

public abstract class ListAdapterBase<T> extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 until a list is assigned.
     */
    public List<T> items = Collections.emptyList();
    public boolean stableIds;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public boolean hasStableIds() {
        return stableIds;
    }
}
