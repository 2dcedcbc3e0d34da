package app.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

public class FilterableArrayAdapter<T> extends ArrayAdapter<T> {

    public boolean stableIds;

    /**
     * Public, so callers can set their own filter before the first getFilter call.
     */
    public Filter filter;

    public FilterableArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }


    /**
     * Constructor
     *
     * @param context           The current context.
     * @param resource          The resource ID for a layout file containing a TextView to use when
     *                          instantiating views.
     * @param textViewResourceId The id of the TextView within the layout resource to be populated
     * @param objects           The objects to represent in the ListView.
     */
    public FilterableArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public Filter getFilter() {
        // Created lazily once and reused afterwards.
        if (filter == null) {
            filter = new EmptyFilter();
        }
        return filter;
    }

    @Override
    public boolean hasStableIds() {
        return stableIds;
    }

    /**
     * Produces null results and publishes nothing, so filtering never changes the shown items.
     */
    public static final class EmptyFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            return null;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // no-op
        }
    }
}
