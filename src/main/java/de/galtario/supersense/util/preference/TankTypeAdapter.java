/*
 * Feeds a list of icon-and-title tank type items into an AdapterView, one row per item, built from
 * the row layout given at construction. Rows are recycled: a new row gets a ViewHolder stored as
 * its tag, and a reused row reads that holder back. Each bind sets the title and puts the item's
 * icon in the right-hand compound drawable slot.
 */
package de.galtario.supersense.util.preference;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class TankTypeAdapter extends ArrayAdapter<TankTypeAdapter.TankTypeItem> {

    public final int layoutRes;

    public TankTypeAdapter(Context context, int layoutRes, List<TankTypeItem> objects) {
        super(context, layoutRes, objects);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(layoutRes, parent, false);

            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // Assumes the recycled view came from this adapter, since only rows inflated above
            // carry a ViewHolder tag.
            holder = (ViewHolder) view.getTag();
        }

        TankTypeItem item = getItem(position);

        // getCompoundDrawables returns left, top, right and bottom in that order; keeping slots 0,
        // 1 and 3 and replacing slot 2 changes only the right icon.
        Drawable[] ds = holder.iTitleView.getCompoundDrawables();
        holder.iTitleView.setCompoundDrawablesWithIntrinsicBounds(ds[0], ds[1], ContextCompat.getDrawable(holder.iTitleView.getContext(), item.iconRes), ds[3]);

        holder.iTitleView.setText(item.title);

        return view;
    }

    public static class ViewHolder {
        @BindView(android.R.id.text1)
        public CheckedTextView iTitleView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class TankTypeItem {
        public final int iconRes;
        public final CharSequence title;

        public TankTypeItem(int iconRes, CharSequence title) {
            this.iconRes = iconRes;
            this.title = title;
        }
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position, so the third item has id 2.
        return position;
    }
}
