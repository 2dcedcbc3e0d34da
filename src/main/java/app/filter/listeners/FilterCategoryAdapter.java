/*
 * Feeds category chips to a list view, where each item pairs a Category with whether its chip is
 * checked. getView inflates a chip only for a view that is not being reused and keeps a
 * ChipViewHolder in the view's tag. It rebinds text, icon and checked state on every call. Checked
 * changes from each chip go through its holder to the adapter's shared checkedChangeConsumer.
 */
package app.filter.listeners;

import android.content.res.ColorStateList;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import de.galtario.digicamper.R;

import app.ui.adapter.ListAdapterBase;
import app.radar.comment.Category;
import app.radar.deeplink.RadarUtils;
import app.radar.filter.binding.ItemChipBinding;

import java.util.function.BiConsumer;

import java.util.Objects;

public class FilterCategoryAdapter extends ListAdapterBase<Pair<Category, Boolean>> {
    public final BiConsumer<ChipViewHolder, Boolean> checkedChangeConsumer = new FilterSelectionConsumer(this);
    public ChipListener listener;

    public interface ChipListener {
    }

    public FilterCategoryAdapter() {
        // Stable ids let the list keep item identity across data changes; getItemId supplies them
        // from the category kind's id.
        stableIds = true;
    }

    @Override
    public long getItemId(int i) {
        return ((Category) ((Pair) this.items.get(i)).first).kind.id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChipViewHolder chipViewHolder;
        ColorStateList colorStateList;
        if (view == null) {
            view = (Chip) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filter_category_chip, viewGroup, false);
            Objects.requireNonNull(view, "rootView");
            chipViewHolder = new ChipViewHolder(new ItemChipBinding((Chip) view), this.checkedChangeConsumer);
            // The tag is how a reused view finds its holder again on later calls.
            view.setTag(chipViewHolder);
        } else {
            chipViewHolder = (ChipViewHolder) view.getTag();
        }
        Pair pair = (Pair) this.items.get(i);
        Category category = (Category) pair.first;
        boolean booleanValue = ((Boolean) pair.second).booleanValue();
        Chip chip = chipViewHolder.chipView.chip;
        chip.setText(category.title);

        chip.setChipIconResource(RadarUtils.getCategoryIcon(category));

        // The holder attached its checked-change listener when it was built, so a checked state
        // that differs from the chip's current one reaches checkedChangeConsumer during binding
        // too.
        chip.setChecked(booleanValue);
        Category category2 = chipViewHolder.filterItem;
        // Colors are rebuilt only when the holder is new or its last category had a different
        // rank, so a reused chip showing the same rank keeps its existing color lists; the rank
        // itself is used as the color value.
        if (category2 == null || category2.rank != category.rank) {
            int i2 = category.rank;
            colorStateList = chipViewHolder.createChipColors(-1, i2);
            chip.setChipIconTint(colorStateList);
            chip.setChipStrokeColor(colorStateList);
            chip.setTextColor(colorStateList);
            chip.setChipBackgroundColor(chipViewHolder.createChipColors(category.rank, 0));
            chip.setRippleColor(ColorStateList.valueOf(category.rank));
        }
        // Stored after coloring so the next bind can compare ranks.
        chipViewHolder.filterItem = category;
        chipViewHolder.position = i;
        return view;
    }

    public static class ChipViewHolder {
        public final ItemChipBinding chipView;
        public Category filterItem;
        public int position = -1;

        public ChipViewHolder(ItemChipBinding itemChipBinding, BiConsumer<ChipViewHolder, Boolean> biConsumer) {
            this.chipView = itemChipBinding;
            itemChipBinding.chip.setOnCheckedChangeListener(new CheckedChangeForwarder(this, biConsumer));
        }

        /**
         * Builds a two-entry ColorStateList: the first color applies when the chip's state matches
         * the single attribute in the first set. The second is the fallback for every other state,
         * since an empty set matches anything.
         */
        public final ColorStateList createChipColors(int i, int i2) {
            int[][] iArr = {new int[]{16842912}, new int[0]};
            int[] iArr2 = {i, i2};
            return new ColorStateList(iArr, iArr2);
        }
    }
}
