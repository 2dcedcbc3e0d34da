/*
 * Binds option choices to check-box rows, marking each row from a set of selected keys.
 * updateSelection replaces that set from outside and redraws every row when it changed. Each view
 * holder wraps checkedChangeCallback, a SelectionChangeConsumer built around this adapter, in a
 * CheckedChangeListener on its check box. Rows get stable ids from the key's hash, and the diff
 * callback treats rows with the same key as the same item.
 */
package app.ui.addplace;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.radar.comment.OptionModel;
import app.radar.filter.binding.CheckBoxRowBinding;

import de.galtario.digicamper.R;

import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Lists the choices of an option as check boxes and keeps track of the selected keys.
 */
public class CategoryCheckboxAdapter extends androidx.recyclerview.widget.ListAdapter<OptionModel.OptionPair, CategoryCheckboxAdapter.CategoryCheckboxViewHolder> {

    public interface CategorySelectionListener {
    }

    public final Set<String> selectedKeys = new HashSet<>();
    /** The same set as selectedKeys, under the name SelectionChangeConsumer uses. */
    public final Set<String> selectedIds = selectedKeys;
    @NonNull
    public final BiConsumer<? super RecyclerView.ViewHolder, Boolean> checkedChangeCallback;
    @Nullable
    public CategorySelectionListener listener;

    @Override
    public long getItemId(int position) {
        // The id is the key's hashCode, so the same key keeps its id across list updates, as
        // setHasStableIds(true) in the constructor expects.
        return getItem(position).key.hashCode();
    }

    public void updateSelection(@NonNull Collection<String> values) {

        // Values pass through SelectionKeyFilter first, so only keys it accepts can end up
        // selected.
        final List<String> filteredValues = (List) values.stream() //
                .filter(SelectionKeyFilter.INSTANCE) //
                .collect(Collectors.toList());

        // retainAll drops keys not in the new values and addAll adds the missing ones, so the set
        // ends equal to the filtered values. Example: selected {a, b}, values [b, c]: retainAll
        // removes a and returns true, addAll adds c, and the set becomes {b, c}.
        boolean dataSetChanged = selectedKeys.retainAll(filteredValues);
        dataSetChanged |= selectedKeys.addAll(filteredValues);

        // Any row's checked state may have changed, so all rows are rebound; with no change
        // nothing is redrawn.
        if (dataSetChanged) {
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    public CategoryCheckboxAdapter() {
        super(new CategoryDiffCallback());

        this.checkedChangeCallback = new SelectionChangeConsumer(this);
        this.setHasStableIds(true);

    }

    @NonNull
    @Override
    public CategoryCheckboxAdapter.CategoryCheckboxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_option_checkbox, parent, false);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_category_option_checkbox);
        // Fails at once, naming the missing check box by its resource name, if the layout lacks
        // it.
        if (checkBox == null) {
            String resourceName = view.getResources().getResourceName(R.id.item_category_option_checkbox);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final CheckBoxRowBinding binding = new CheckBoxRowBinding((ConstraintLayout) view, checkBox);
        return new CategoryCheckboxAdapter.CategoryCheckboxViewHolder(binding, checkedChangeCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryCheckboxAdapter.CategoryCheckboxViewHolder holder, int position) {
        final OptionModel.OptionPair item = getItem(position);
        // The checked state comes from selectedKeys, not from the recycled check box, so a reused
        // row shows its own item's state.
        final boolean selected = selectedKeys.contains(item.key);
        holder.bindTo(item, selected);
    }

    public static final class CategoryCheckboxViewHolder extends RecyclerView.ViewHolder {
        public final CheckBoxRowBinding binding;
        public final CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

        public CategoryCheckboxViewHolder(CheckBoxRowBinding binding, BiConsumer<? super RecyclerView.ViewHolder, Boolean> callback) {
            super(binding.root);
            this.binding = binding;
            this.onCheckedChangeListener = new CheckedChangeListener(this, callback);
            this.binding.checkBox.setOnCheckedChangeListener(this.onCheckedChangeListener);
        }

        void bindTo(OptionModel.OptionPair item, boolean selected) {
            binding.checkBox.setText(item.label);
            // The listener is detached while the bound state is set, so binding does not report a
            // change through the callback, and is then reattached.
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setChecked(selected);
            binding.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    public static final class CategoryDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<OptionModel.OptionPair> {
        @Override
        public boolean areContentsTheSame(@NonNull OptionModel.OptionPair oldItem, @NonNull OptionModel.OptionPair newItem) {
            // Contents compare by OptionPair.equals while identity compares keys only, so a new
            // label for the same key updates that row in place.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull OptionModel.OptionPair oldItem, @NonNull OptionModel.OptionPair newItem) {
            return Objects.equals(oldItem.key, newItem.key);
        }
    }
}
