/*
 * Renders a list of Titled filter entries in three kinds of rows and reports edits back to the
 * filter screen. getItemViewType picks a layout resource from the item class and option type, and
 * onCreateViewHolder uses the same resource ID to inflate the row and choose its holder.
 * TitledValue items get an icon row, Boolean, Checkboxes, RadioButton and Select options a chip
 * group, and Float and Integer options a two-field range row. Chip and range holders send new
 * values to the shared OptionValueListener, and range inputs pass focus through
 * FocusChangeForwarder. Rows are matched across updates by title, both in OptionDiffCallback and
 * in the stable IDs.
 */
package app.filter.listeners;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.OptionType;
import app.options.state.OptionItem;
import app.options.state.TitledValue;
import app.radar.comment.OptionModel;
import app.radar.filter.binding.ChipGroupBinding;
import app.radar.filter.binding.ConstraintInputBinding;
import app.radar.filter.binding.IconLabelBinding;
import app.ui.mvp.Titled;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.galtario.digicamper.R;

import com.google.android.material.chip.ChipDrawable;

import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class FilterOptionsAdapter extends androidx.recyclerview.widget.ListAdapter {
    public final Context context;
    public final OptionFocusCallback focusListener;
    /**
     * Shared by every chip and range holder, which cast it to FilterOptionChangeHandler when
     * reporting a value, so the instance passed in must be of that type.
     */
    public final OptionValueListener optionListener;

    /**
     * Declares no methods; FocusChangeForwarder casts the callback to FocusListenerHolder to reach
     * the listener it calls.
     */
    public interface OptionFocusCallback {
    }

    /**
     * Declares no methods; the chip and range holders cast it to FilterOptionChangeHandler and
     * call applyOption.
     */
    public interface OptionValueListener {
    }

    /**
     * Display-only row for a TitledValue: a label and an optional icon, with no listeners
     * attached.
     */
    public static final class ImageOptionViewHolder extends BaseOptionViewHolder {
        public final IconLabelBinding binding;

        public ImageOptionViewHolder(IconLabelBinding iconLabelBinding) {
            super(iconLabelBinding.rootView);
            this.binding = iconLabelBinding;
        }

        @Override
        public void bind(Titled titled) {
            TitledValue titledValue = (TitledValue) titled;
            this.binding.label.setText(titledValue.title);
            // The value is used as a drawable resource ID. Visibility is set in both branches
            // because a recycled row may still show the icon of an earlier item; 0 is View.VISIBLE
            // and 8 is View.GONE.
            if (titledValue.value != null) {
                this.binding.icon.setVisibility(0);
                this.binding.icon.setImageResource(titledValue.value.intValue());
                return;
            }
            this.binding.icon.setVisibility(8);
        }
    }

    /**
     * Chip-group row for choice-type options. Each chip stands for one key, and checking or
     * unchecking one reports the whole current selection.
     */
    public static final class ChipOptionViewHolder extends BaseOptionViewHolder {
        public final ChipGroupBinding binding;
        public final Context context;
        public final OptionValueListener listener;
        public OptionModel option;
        /**
         * Holds the string forms of the selected values, rebuilt on every bind and updated by
         * onChipChecked. Keeping strings lets an Integer 1 in the item value match the chip key
         * "1".
         */
        public Set<String> selectedKeys = new HashSet();

        public ChipOptionViewHolder(ChipGroupBinding chipGroupBinding, Context context, OptionValueListener optionValueListener) {
            super(chipGroupBinding.rootView);
            this.binding = chipGroupBinding;
            this.context = context;
            this.listener = optionValueListener;
        }

        /**
         * Builds a two-entry color list with the checked state first and an empty state array,
         * which matches any state. Since the first matching entry wins, a checked chip gets
         * checkedColor and any other chip gets defaultColor.
         */
        public final ColorStateList createStateList(int checkedColor, int defaultColor) {
            int[][] states = {new int[]{android.R.attr.state_checked}, new int[0]};
            return new ColorStateList(states, new int[]{checkedColor, defaultColor});
        }

        /**
         * Compares by string form: with value [1, 0] and key "1" the mapped list is ["1", "0"], so
         * the result is true. The value must be a Collection, or the cast throws
         * ClassCastException.
         */
        public final boolean containsValue(String key, Object value) {
            return ((Collection) ((Collection) value).stream().map(Object::toString).collect(Collectors.toList())).contains(key);
        }

        public final Chip createChip(OptionModel.OptionPair optionPair, OptionItem optionItem) {
            Chip chip = new Chip(this.context, null);
            chip.setChipDrawable(ChipDrawable.createFromAttributes(this.context, null, 0, R.style.Radar_Chip));
            chip.setText(optionPair.label);
            // The tag carries the option key; onChipChecked reads it back to update selectedKeys.
            chip.setTag(optionPair.key);
            chip.setTextAppearance(R.style.Radar_TextAppearance_Chip);
            if (containsValue(optionPair.key, optionItem.value)) {
                // The chip is checked here, before bind attaches its change listener, so restoring
                // the saved selection sends nothing to applyOption.
                chip.setChecked(true);
            }
            TypedValue typedValue = new TypedValue();
            this.context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
            int accentColor = typedValue.data;
            TypedValue typedValue2 = new TypedValue();
            this.context.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue2, true);
            // Stroke and text share one list: colorAccent when checked, colorPrimaryDark
            // otherwise.
            ColorStateList stateList = createStateList(accentColor, typedValue2.data);
            chip.setChipStrokeColor(stateList);
            chip.setTextColor(stateList);
            TypedValue typedValue3 = new TypedValue();
            this.context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue3, true);
            // The background is colorAccent at alpha 20 of 255, about 8 percent opacity, when
            // checked, and color 0, fully transparent, otherwise.
            chip.setChipBackgroundColor(createStateList(ColorUtils.setAlphaComponent(typedValue3.data, 20), 0));
            return chip;
        }

        @Override
        public void bind(Titled titled) {
            OptionItem optionItem = (OptionItem) titled;
            this.option = optionItem.option;
            // Holders are recycled, so chips from the previously bound option are dropped before
            // the new ones are added.
            this.binding.chipGroup.removeAllViews();
            this.binding.label.setText(optionItem.option.text);
            // The item value must be a Collection; an empty one leaves every chip unchecked.
            this.selectedKeys = (Set) ((Collection) optionItem.value).stream().map(Object::toString).collect(Collectors.toSet());
            if (optionItem.option.type == OptionType.Boolean) {
                Context context = this.context;
                // Boolean options have no choices of their own, so two chips are made with keys
                // "1" and "0" and the yes and no labels. The pair list goes to the listener so
                // onChipChecked can turn the keys back into integers.
                List<OptionModel.OptionPair> pairs = Arrays.asList(new OptionModel.OptionPair("1", context.getResources().getString(R.string.radar_generic_value_yes), null), new OptionModel.OptionPair("0", context.getResources().getString(R.string.radar_generic_value_no), null));
                for (OptionModel.OptionPair optionPair : pairs) {
                    Chip chip = createChip(optionPair, optionItem);
                    chip.setOnCheckedChangeListener(new ChipCheckedChangeListener(this, optionItem, chip, pairs));
                    this.binding.chipGroup.addView(chip);
                }
            } else if (optionItem.option.choices != null && !optionItem.option.choices.isEmpty()) {
                for (OptionModel.OptionPair optionPair : optionItem.option.choices) {
                    Chip chip = createChip(optionPair, optionItem);
                    chip.setOnCheckedChangeListener(new ChipCheckedChangeListenerDefault(this, optionItem, chip));
                    this.binding.chipGroup.addView(chip);
                }
            }
        }

        /**
         * Updates selectedKeys from the chip tag, then reports, as a new set, the keys of list
         * that are selected. For Boolean options the keys are parsed to Integer: with only the yes
         * chip checked the result is {1}, with both checked it is {0, 1}. Keys in selectedKeys
         * that are not in list are not reported. The third argument to applyOption is true here
         * and false from the range fields.
         */
        public final void onChipChecked(boolean isChecked, OptionType optionType, Chip chip, List<OptionModel.OptionPair> list) {
            if (isChecked) {
                this.selectedKeys.add(chip.getTag().toString());
            } else {
                this.selectedKeys.remove(chip.getTag().toString());
            }
            Set set = (Set) (optionType == OptionType.Boolean
                    ? list.stream().map(optionPair -> ((OptionModel.OptionPair) optionPair).key).filter(key -> this.selectedKeys.contains(key)).map(key -> Integer.valueOf((String) key))
                    : list.stream().map(optionPair -> ((OptionModel.OptionPair) optionPair).key).filter(key -> this.selectedKeys.contains(key))).collect(Collectors.toSet());
            ((FilterOptionChangeHandler) this.listener).applyOption(this.option, set, true);
        }
    }

    /**
     * Two-field range row for numeric options. The fields' text is kept in leftValue and
     * rightValue and reported as a two-element list, or as an empty list when both are blank.
     */
    public static final class RangeOptionViewHolder extends BaseOptionViewHolder {
        public final ConstraintInputBinding binding;
        public final OptionValueListener listener;
        public final TextWatcher leftWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Both checks skip edits made before the first bind, because the watchers are
                // attached in the constructor while option is still null.
                if (RangeOptionViewHolder.this.option != null) {
                    RangeOptionViewHolder.this.leftValue = editable.toString();
                    if (RangeOptionViewHolder.this.leftValue.isEmpty() && RangeOptionViewHolder.this.rightValue.isEmpty()) {
                        // A new list is built on each edit, so a list already passed to
                        // applyOption does not change later. With left "5" and right empty the
                        // report is ["5", ""]; only when both are empty is it [].
                        RangeOptionViewHolder.this.selectedValues = new ArrayList();
                    } else {
                        RangeOptionViewHolder.this.selectedValues = new ArrayList();
                        RangeOptionViewHolder.this.selectedValues.add(RangeOptionViewHolder.this.leftValue);
                        RangeOptionViewHolder.this.selectedValues.add(RangeOptionViewHolder.this.rightValue);
                    }
                }
                if (RangeOptionViewHolder.this.option != null) {
                    ((FilterOptionChangeHandler) RangeOptionViewHolder.this.listener).applyOption(RangeOptionViewHolder.this.option, RangeOptionViewHolder.this.selectedValues, false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
        };
        public OptionModel option;
        public String leftValue = "";
        public String rightValue = "";
        /**
         * Mirrors leftWatcher, storing the text in rightValue and reporting the same two-element
         * or empty list.
         */
        public final TextWatcher rightWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (RangeOptionViewHolder.this.option != null) {
                    RangeOptionViewHolder.this.rightValue = editable.toString();
                    if (RangeOptionViewHolder.this.leftValue.isEmpty() && RangeOptionViewHolder.this.rightValue.isEmpty()) {
                        RangeOptionViewHolder.this.selectedValues = new ArrayList();
                    } else {
                        RangeOptionViewHolder.this.selectedValues = new ArrayList();
                        RangeOptionViewHolder.this.selectedValues.add(RangeOptionViewHolder.this.leftValue);
                        RangeOptionViewHolder.this.selectedValues.add(RangeOptionViewHolder.this.rightValue);
                    }
                }
                if (RangeOptionViewHolder.this.option != null) {
                    ((FilterOptionChangeHandler) RangeOptionViewHolder.this.listener).applyOption(RangeOptionViewHolder.this.option, RangeOptionViewHolder.this.selectedValues, false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
        };
        /**
         * Null until the first edit after a bind; each edit replaces the list rather than changing
         * it in place.
         */
        public List<String> selectedValues;

        public RangeOptionViewHolder(ConstraintInputBinding constraintInputBinding, OptionValueListener optionValueListener, OptionFocusCallback optionFocusCallback) {
            super(constraintInputBinding.rootView);
            this.binding = constraintInputBinding;
            this.listener = optionValueListener;
            // The watchers are added once here; bind removes and re-adds them around its own text
            // updates.
            constraintInputBinding.firstInput.addTextChangedListener(this.leftWatcher);
            constraintInputBinding.secondInput.addTextChangedListener(this.rightWatcher);
            constraintInputBinding.firstInput.setOnFocusChangeListener(new FocusChangeForwarder(optionFocusCallback));
            constraintInputBinding.secondInput.setOnFocusChangeListener(new FocusChangeForwarder(optionFocusCallback));
        }

        /**
         * Chooses by the ordinal of the option's type, so reordering the OptionType constants
         * changes which options get which keyboard; both fields get the same type.
         */
        public final void applyInputType(OptionModel optionModel) {
            // 4098: signed number, 12290: signed decimal number, 1: plain text
            int inputType;
            int ordinal = optionModel.type.ordinal();
            if (ordinal == 4) {
                inputType = 4098;
            } else if (ordinal != 5) {
                inputType = 1;
            } else {
                inputType = 12290;
            }
            Stream.of(new TextInputEditText[]{this.binding.firstInput, this.binding.secondInput}).forEach(input -> ((TextInputEditText) input).setInputType(inputType));
        }

        @Override
        public void bind(Titled titled) {
            OptionItem optionItem = (OptionItem) titled;
            this.option = optionItem.option;
            applyInputType(this.option);
            // Caps each field at 14 characters; setFilters replaces any filters set earlier.
            InputFilter[] inputFilters = {new InputFilter.LengthFilter(14)};
            this.binding.firstInput.setFilters(inputFilters);
            this.binding.secondInput.setFilters(inputFilters);
            this.binding.label.setText(optionItem.option.text);
            // Detached so that the setText calls below do not fire the watchers and send the
            // restored value back through applyOption; they are re-added at the end of bind.
            this.binding.firstInput.removeTextChangedListener(this.leftWatcher);
            this.binding.secondInput.removeTextChangedListener(this.rightWatcher);
            // Only a non-empty ArrayList counts as a stored range. It must then hold at least two
            // elements, read as the left and right strings.
            if (optionItem.value instanceof ArrayList && !((ArrayList) optionItem.value).isEmpty()) {
                List list = (List) optionItem.value;
                TextInputEditText leftInput = this.binding.firstInput;
                TextInputEditText rightInput = this.binding.secondInput;
                // A field is rewritten only when its text differs, so a row rebound with the value
                // the user just typed keeps the field as it is.
                if (leftInput.getText() == null || !Objects.equals(leftInput.getText().toString(), list.get(0))) {
                    leftInput.setText((CharSequence) list.get(0));
                    this.leftValue = (String) list.get(0);
                }
                if (rightInput.getText() == null || !Objects.equals(rightInput.getText().toString(), list.get(1))) {
                    rightInput.setText((CharSequence) list.get(1));
                    this.rightValue = (String) list.get(1);
                }
            } else {
                // Anything else, such as an empty list or a value that is not a list, clears both
                // fields and both stored values.
                this.leftValue = "";
                this.rightValue = "";
                this.binding.firstInput.setText("");
                this.binding.secondInput.setText(this.rightValue);
            }
            this.binding.firstInput.addTextChangedListener(this.leftWatcher);
            this.binding.secondInput.addTextChangedListener(this.rightWatcher);
        }
    }

    /**
     * Lets ListAdapter match rows across list updates by title and redraw them when the Titled
     * objects are no longer equal.
     */
    public static class OptionDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
        public OptionDiffCallback() {
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return Objects.equals((Titled) oldItem, (Titled) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            Titled titled = (Titled) oldItem;
            Titled otherTitled = (Titled) newItem;
            // Two items count as the same when they are the same instance or have equal titles,
            // the key that getItemId also hashes.
            return titled == otherTitled || Objects.equals(titled.getTitle(), otherTitled.getTitle());
        }
    }

    /**
     * Common holder type, so onBindViewHolder can bind any row without knowing its kind.
     */
    public abstract static class BaseOptionViewHolder extends RecyclerView.ViewHolder {
        public abstract void bind(Titled titled);

        public BaseOptionViewHolder(View view) {
            super(view);
        }
    }

    public FilterOptionsAdapter(Context context, OptionValueListener optionValueListener, OptionFocusCallback optionFocusCallback) {
        super(new OptionDiffCallback());
        this.context = context;
        this.optionListener = optionValueListener;
        this.focusListener = optionFocusCallback;
        // Stable IDs come from getItemId, which hashes the title.
        setHasStableIds(true);
    }

    /**
     * Returns a layout resource ID as the view type, so onCreateViewHolder can inflate it
     * directly. Checkboxes, RadioButton, Boolean and Select share the chip layout, Float and
     * Integer use the range layout, and a TitledValue uses the icon layout. Any other option type
     * or item class throws IllegalArgumentException.
     */
    @Override
    public int getItemViewType(int i) {
        Titled titled = (Titled) getItem(i);
        if (titled instanceof OptionItem) {
            OptionType optionType = ((OptionItem) titled).option.type;
            if (optionType == OptionType.Checkboxes || optionType == OptionType.RadioButton || optionType == OptionType.Boolean) {
                return R.layout.item_category_option_recycler_view;
            }
            if (optionType == OptionType.Select) {
                return R.layout.item_category_option_recycler_view;
            }
            if (optionType == OptionType.Float || optionType == OptionType.Integer) {
                return R.layout.item_category_option_range;
            }
            throw new IllegalArgumentException("Unhandled value:" + titled);
        } else if (titled instanceof TitledValue) {
            return R.layout.item_category_option;
        } else {
            throw new IllegalArgumentException("Unhandled value:" + titled);
        }
    }

    @Override
    public long getItemId(int i) {
        // The title's hash code widened to long, so a row keeps its ID for as long as its title
        // stays the same.
        return (long) ((Titled) getItem(i)).getTitle().hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((BaseOptionViewHolder) viewHolder).bind((Titled) getItem(i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Stays null unless all five views of the range layout are found.
        ConstraintInputBinding constraintInputBinding = null;
        if (i == R.layout.item_category_option) {
            View view = inflater.inflate(R.layout.item_category_option, viewGroup, false);
            // id tracks the view being looked up, so when one is missing the exception names the
            // first absent view and later lookups are skipped.
            int id = R.id.item_category_option_image;
            ImageView imageView = (ImageView) view.findViewById(R.id.item_category_option_image);
            if (imageView != null) {
                id = R.id.item_category_option_title;
                TextView textView = (TextView) view.findViewById(R.id.item_category_option_title);
                if (textView != null) {
                    return new ImageOptionViewHolder(new IconLabelBinding((ConstraintLayout) view, imageView, textView));
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (i == R.layout.item_category_option_recycler_view) {
            View view = inflater.inflate(R.layout.item_category_option_recycler_view, viewGroup, false);
            int id = R.id.item_option_chip_group;
            ChipGroup chipGroup = (ChipGroup) view.findViewById(R.id.item_option_chip_group);
            if (chipGroup != null) {
                id = R.id.item_option_title;
                TextView titleView = (TextView) view.findViewById(R.id.item_option_title);
                if (titleView != null) {
                    // Chip holders get the adapter's context rather than the parent's; it is used
                    // to create chips and resolve theme colors.
                    return new ChipOptionViewHolder(new ChipGroupBinding((ConstraintLayout) view, chipGroup, titleView), this.context, this.optionListener);
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (i == R.layout.item_category_option_range) {
            View view = inflater.inflate(R.layout.item_category_option_range, viewGroup, false);
            int id = R.id.item_category_option_left_edit;
            TextInputEditText leftEdit = (TextInputEditText) view.findViewById(R.id.item_category_option_left_edit);
            if (leftEdit != null) {
                id = R.id.item_category_option_left_edit_layout;
                TextInputLayout leftEditLayout = (TextInputLayout) view.findViewById(R.id.item_category_option_left_edit_layout);
                if (leftEditLayout != null) {
                    id = R.id.item_category_option_right_edit;
                    TextInputEditText rightEdit = (TextInputEditText) view.findViewById(R.id.item_category_option_right_edit);
                    if (rightEdit != null) {
                        id = R.id.item_category_option_right_edit_layout;
                        TextInputLayout rightEditLayout = (TextInputLayout) view.findViewById(R.id.item_category_option_right_edit_layout);
                        if (rightEditLayout != null) {
                            id = R.id.item_category_option_title;
                            TextView titleView = (TextView) view.findViewById(R.id.item_category_option_title);
                            if (titleView != null) {
                                constraintInputBinding = new ConstraintInputBinding((ConstraintLayout) view, leftEdit, leftEditLayout, rightEdit, rightEditLayout, titleView);
                            }
                        }
                    }
                }
            }
            if (constraintInputBinding != null) {
                return new RangeOptionViewHolder(constraintInputBinding, this.optionListener, this.focusListener);
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // Reached only for a view type that getItemViewType never returns.
            throw new IllegalStateException("Unexpected value: " + i);
        }
    }
}
