/*
 * Shows each Category as a row with its icon and title, reusing rows through a holder stored in
 * the view's tag. The item id of each row is the category's placePickerKey.commentImageResId.
 */
package app.ui.addplace;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.adapter.FilterableArrayAdapter;
import app.radar.comment.Category;
import app.radar.deeplink.RadarUtils;
import app.radar.filter.binding.ImageTextCardBinding;

import de.galtario.digicamper.R;

import java.util.List;

public class PlaceSpinnerAdapter extends FilterableArrayAdapter<Category> {
    public final Context context;

    /**
     * Keeps the row binding so a recycled row needs no view lookups; the constructor tints the
     * icon once with the theme's colorPrimaryDark.
     */
    public static class ViewHolder {
        public final ImageTextCardBinding binding;

        public ViewHolder(ImageTextCardBinding imageTextCardBinding, Context context) {
            this.binding = imageTextCardBinding;
            TypedValue typedValue = new TypedValue();
            // The final true resolves references, so typedValue.data holds the color value itself
            // rather than a resource reference.
            context.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            imageTextCardBinding.dropdownImage.setColorFilter(typedValue.data);
        }
    }

    public PlaceSpinnerAdapter(Context context, int i, List<Category> list) {
        super(context, i, list);
        this.context = context;
        this.stableIds = true;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public long getItemId(int i) {
        // Two categories with the same commentImageResId get the same item id.
        return (long) ((Category) getItem(i)).placePickerKey.commentImageResId;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter, android.widget.BaseAdapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder c0Var;
        // A null view means there is no row to recycle, so the layout is inflated and bound;
        // otherwise the holder is read back from the recycled view's tag.
        if (view == null) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_spinner_with_image, viewGroup, false);
            // i2 tracks which id is being checked, so the exception names the view that was
            // missing from the inflated layout.
            int i2 = R.id.dropdownImage;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.dropdownImage);
            if (imageView != null) {
                i2 = android.R.id.text1;
                TextView textView = (TextView) inflate.findViewById(android.R.id.text1);
                if (textView != null) {
                    ImageTextCardBinding imageTextCardBinding = new ImageTextCardBinding((ConstraintLayout) inflate, imageView, textView);
                    Context context = this.context;
                    c0Var = new ViewHolder(imageTextCardBinding, context);
                    view = imageTextCardBinding.root;
                    // Storing the holder in the tag lets the else branch recover it when this row
                    // is recycled.
                    view.setTag(c0Var);
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            }
        } else {
            c0Var = (ViewHolder) view.getTag();
        }
        // New and recycled rows are both rebound here, so a recycled row never keeps the previous
        // category's text or icon.
        Category category = (Category) getItem(i);
        ImageTextCardBinding imageTextCardBinding2 = c0Var.binding;
        imageTextCardBinding2.text1.setText(category.title);
        imageTextCardBinding2.dropdownImage.setImageResource(RadarUtils.getCategoryIcon(category));
        return view;
    }
}
