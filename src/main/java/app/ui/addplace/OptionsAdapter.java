/*
 * Renders a form's options as RecyclerView rows and picks a row layout from the option type's
 * ordinal: BooleanViewHolder, a nested check-box list, DropdownViewHolder, a single-line text
 * field or a multiline text field. Each holder binds an OptionSelection, which carries the option,
 * its current value and a validation status, and reports edits through
 * OnOptionValueChangedListener; the text holders also forward focus changes. The static helpers
 * applyHelperText and applyValidationError update a TextInputLayout only when the note or status
 * differs from the one cached in a view tag. Rows are identified by their title, both for stable
 * ids and for diffing.
 */
package app.ui.addplace;

import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.FilterableArrayAdapter;
import app.radar.comment.OptionModel;
import app.place.validation.OptionSelection;
import app.presenter.rx.Status2;
import app.radar.deeplink.RadarUtils;
import app.radar.filter.binding.AutoCompleteFieldBinding;
import app.radar.filter.binding.DualInputBinding;
import app.radar.filter.binding.InputFieldBinding;
import app.radar.filter.binding.ListInputBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.galtario.digicamper.R;

import com.google.common.collect.Iterables;

import java.util.Collection;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class OptionsAdapter extends androidx.recyclerview.widget.ListAdapter<OptionSelection, OptionsAdapter.OptionViewHolder> {

    public interface OnOptionValueChangedListener {
        /**
         * The text holders always pass false for suppressValidation.
         */
        void onValueChanged(@NonNull OptionModel option, Object value, boolean suppressValidation);
    }

    @NonNull
    public final OnOptionValueChangedListener optionListener;

    public interface OnOptionFocusListener {
    }

    @NonNull
    public final OnOptionFocusListener focusListener;

    @Override
    public long getItemId(int position) {
        // The stable id is the hash of the selection title, matching OptionDiffCallback, which
        // also treats equal titles as the same item.
        return getItem(position).getTitle().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        OptionModel option = getItem(position).option;
        // Maps the type ordinal to one of five view-type codes that onCreateViewHolder switches
        // on. Ordinals 2 and 3 share the dropdown, and 4, 5, 6, 8, 9 and 10 share the single-line
        // text field, whose input type and length limit are then set in EditTextViewHolder.bind.
        // Example: ordinal 7 gives 4000, the multiline field; any ordinal not listed throws.
        switch (option.type.ordinal()) {
            case 0:
                return 5000;
            case 1:
                return 1000;
            case 2:
            case 3:
                return 2000;
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
                return 3000;
            case 7:
                return 4000;
            default:
                throw new IllegalArgumentException("Unhandled value:" + option.type);
        }
    }

    @NonNull
    @Override
    public OptionsAdapter.OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Codes 5000 and 2000 inflate the same auto-complete layout; they differ only in where the
        // holder gets its choices.
        switch (viewType) {
            case 5000:
                return new BooleanViewHolder(AutoCompleteFieldBinding.inflate(inflater, parent, false), optionListener);
            case 3000: {
                View view = inflater.inflate(R.layout.item_category_option_edit_text, parent, false);
                TextInputEditText input = (TextInputEditText) view.findViewById(R.id.item_category_option_edit_text);
                if (input == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.item_category_option_edit_text)));
                }
                // The inflated root is itself the TextInputLayout, so it is passed for both layout
                // slots of the binding.
                TextInputLayout inputLayout = (TextInputLayout) view;
                InputFieldBinding binding = new InputFieldBinding(inputLayout, input, inputLayout);
                return new EditTextViewHolder(binding, optionListener, focusListener);
            }
            case 2000:
                return new DropdownViewHolder(AutoCompleteFieldBinding.inflate(inflater, parent, false), optionListener);
            case 1000: {
                View view = inflater.inflate(R.layout.item_category_option_recycler_view_with_error, parent, false);
                // Tracks the view that is looked up, so a missing one can be named
                int missingId = R.id.item_option_recycler_view;
                RecyclerView list = (RecyclerView) view.findViewById(R.id.item_option_recycler_view);
                // Each successful lookup moves missingId on to the next view, so the exception
                // names the first view that is absent.
                if (list != null) {
                    missingId = R.id.item_option_title;
                    TextView label = (TextView) view.findViewById(R.id.item_option_title);
                    if (label != null) {
                        missingId = R.id.item_option_title_layout;
                        TextInputLayout inputLayout = (TextInputLayout) view.findViewById(R.id.item_option_title_layout);
                        if (inputLayout != null) {
                            ListInputBinding binding = new ListInputBinding((ConstraintLayout) view, list, label, inputLayout);
                            return new CategoryOptionViewHolder(binding, optionListener);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
            }
            case 4000: {
                View view = inflater.inflate(R.layout.item_category_option_multiline_edit_text, parent, false);
                TextInputLayout secondLayout = (TextInputLayout) view;
                TextInputEditText input = (TextInputEditText) view.findViewById(R.id.item_category_option_multiline_edit_text);
                if (input == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.item_category_option_multiline_edit_text)));
                }
                // firstLayout and secondLayout are both the root TextInputLayout of the multiline
                // layout.
                TextInputLayout firstLayout = (TextInputLayout) view;
                DualInputBinding binding = new DualInputBinding(firstLayout, secondLayout, input);
                return new MultilineTextViewHolder(binding, optionListener, focusListener);
            }
            default:
                // Thrown for any view type other than the five codes from getItemViewType.
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OptionsAdapter.OptionViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    public OptionsAdapter(@NonNull OnOptionValueChangedListener optionListener, @NonNull OnOptionFocusListener focusListener) {
        super(new OptionDiffCallback());

        this.optionListener = optionListener;
        this.focusListener = focusListener;

        // Stable ids come from getItemId, which hashes the title.
        this.setHasStableIds(true);
    }

    public static class OptionDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<OptionSelection> {
        @Override
        public boolean areContentsTheSame(@NonNull OptionSelection oldItem, @NonNull OptionSelection newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull OptionSelection oldItem, @NonNull OptionSelection newItem) {
            // The same instance or an equal title means the same row; areContentsTheSame then uses
            // equals, so a new value or status under that title rebinds the row.
            return oldItem == newItem
                    || Objects.equals(oldItem.getTitle(), newItem.getTitle());
        }
    }

    public static final class CategoryOptionViewHolder extends OptionViewHolder {
        /**
         * Holds a nested CategoryCheckboxAdapter for a multi-choice option: the option's choices
         * fill the nested list, and the selection value, a collection of keys, marks which boxes
         * are checked.
         */
        public OptionModel currentOption;
        @NonNull
        public final ListInputBinding binding;
        @NonNull
        public final CategoryCheckboxAdapter adapter;

        public CategoryOptionViewHolder(@NonNull ListInputBinding binding, @NonNull OptionsAdapter.OnOptionValueChangedListener listener) {
            super(binding.root);

            this.binding = binding;
            this.adapter = new CategoryCheckboxAdapter();
            // The nested adapter reaches this holder and the outer listener through a
            // ListenerPair.
            this.adapter.listener = new ListenerPair(this, listener);


            this.binding.list.setAdapter(adapter);

            RadarUtils.disableChangeAnimations(this.binding.list);

            this.binding.inputLayout.setPlaceholderText(null);
        }

        @Override
        public void bind(@NonNull OptionSelection selection) {
            OptionModel option = selection.option;
            this.currentOption = option;

            // When option.selected is set, RadarUtils appends the required mark to the label; the
            // other holders apply the same rule to their hints.
            this.binding.label.setText(option.selected ? RadarUtils.appendRequiredMark(option.text) : option.text);

            // A non-null value is cast to a collection of keys; null clears the selection, so a
            // recycled row keeps no checks from the option it showed before.
            if (selection.value != null) {
                adapter.updateSelection((Collection<String>) selection.value);
            } else {
                adapter.updateSelection(Collections.emptyList());
            }

            // The selection is synced before the choices are submitted, so rows bound for the new
            // list already read the new keys.
            adapter.submitList(option.choices);

            applyHelperText(binding.inputLayout, option.note);
            // The helper and error helpers skip work when the tag-cached note or status is the
            // same object.
            applyValidationError(binding.inputLayout, selection.filter);
        }
    }

    public abstract static class OptionViewHolder extends RecyclerView.ViewHolder {
        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(@NonNull OptionSelection selection);
    }

    /*
     * Shows the choices of an option in an auto-complete dropdown.
     */
    public static class DropdownViewHolder extends OptionsAdapter.OptionViewHolder {
        @NonNull
        public final AutoCompleteFieldBinding binding;
        public OptionModel currentOption;

        /**
         * Parallel lists rebuilt by updateChoices: values.get(i) is the stored value whose display
         * text is labels.get(i).
         */
        public List<String> values = Collections.emptyList();
        public List<String> labels = Collections.emptyList();

        public static final int INITIAL_VALUE = 0;

        public DropdownViewHolder(@NonNull AutoCompleteFieldBinding binding, @NonNull OptionsAdapter.OnOptionValueChangedListener listener) {
            super(binding.root);
            this.binding = binding;

            this.binding.autoComplete.setOnItemClickListener(new DropdownItemClickListener(this, listener));
            this.binding.autoComplete.setOnFocusChangeListener(DropdownFocusListener.INSTANCE);
        }

        @Override
        public void bind(@NonNull OptionSelection selection) {

            OptionModel option = selection.option;

            this.currentOption = option;

            binding.inputLayout.setHint(option.selected ? RadarUtils.appendRequiredMark(option.text) : option.text);

            updateChoices(option);

            // A new adapter over labels is set on every bind, so the dropdown lists the current
            // option's display texts.
            FilterableArrayAdapter<String> valueAdapter = new FilterableArrayAdapter<>(itemView.getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, labels);
            binding.autoComplete.setAdapter(valueAdapter);

            String stringValue = valueToString(selection.value);
            if (stringValue != null) {
                // The stored value is looked up in values and shown by the label at the same
                // index; a value not among the choices, or a null value, leaves the field empty.
                // Example: values [x, y], labels [X, Y] and value "y" give index 1 and the text
                // "Y".
                int index = values.indexOf(stringValue);
                binding.autoComplete.setText(index >= 0 ? labels.get(index) : null);
            } else {
                binding.autoComplete.setText(null);
            }

            applyHelperText(binding.inputLayout, option.note);
            applyValidationError(binding.inputLayout, selection.filter);
        }

        public void updateChoices(@NonNull OptionModel option) {
            // Null choices give empty lists, so any stored value then shows as empty text.
            if (option.choices != null) {
                values = (List) option.choices.stream() //
                        .map(ItemIdMapper.INSTANCE) //
                        .collect(Collectors.toList());
                labels = (List) option.choices.stream() //
                        .map(ItemCodeMapper.INSTANCE) //
                        .collect(Collectors.toList());
            } else {
                values = Collections.emptyList();
                labels = Collections.emptyList();
            }
        }

        /**
         * Reduces a value to one string: a String as it is, an Iterable through Guava's
         * getOnlyElement, which throws unless it holds exactly one element, and anything else to
         * null.
         */
        public String valueToString(@Nullable Object value) {
            if (value == null) {
                return null;
            } else if (value instanceof String) {
                return (String) value;
            } else if (value instanceof Iterable<?>) {
                return (String) Iterables.getOnlyElement((Iterable<?>) value);
            } else {
                return null;
            }
        }
    }

    /**
     * Uses two fixed resource string arrays as its choices instead of option.choices, and also
     * accepts Integer values.
     */
    public static class BooleanViewHolder extends DropdownViewHolder {

        public BooleanViewHolder(@NonNull AutoCompleteFieldBinding binding, @NonNull OnOptionValueChangedListener listener) {
            super(binding, listener);
        }

        @Override
        public void updateChoices(@NonNull OptionModel option) {
            // bind pairs the two arrays by index, so they must have the same length and order.
            values = Arrays.asList(itemView.getResources().getStringArray(R.array.radar_boolean_entry_values));
            labels = Arrays.asList(itemView.getResources().getStringArray(R.array.radar_boolean_entries));
        }

        @Override
        public String valueToString(@Nullable Object value) {
            // An Integer such as 1 becomes "1" and is then matched against the entry values like
            // any string.
            if (value instanceof Integer) {
                return String.valueOf(value);
            } else {
                return super.valueToString(value);
            }
        }
    }

    public abstract static class BaseTextViewHolder extends OptionViewHolder {
        public OptionModel currentOption;

        /**
         * bind removes this watcher before setting text and adds it back afterwards, so the bound
         * value is not reported as an edit.
         */
        @NonNull
        public final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /* Not used */
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /* Not used */
            }

            @Override
            public void afterTextChanged(Editable s) {
                BaseTextViewHolder.this.onValueChanged(s.toString());
            }
        };

        @NonNull
        public final OptionsAdapter.OnOptionValueChangedListener listener;

        public static final int INITIAL_VALUE = 0;

        public BaseTextViewHolder(@NonNull View view, @NonNull OptionsAdapter.OnOptionValueChangedListener listener) {
            super(view);

            this.listener = listener;
        }

        @Override
        public void bind(@NonNull OptionSelection selection) {
            OptionModel option = selection.option;

            // True only when this holder is rebinding an option with the same id as the one it
            // showed last.
            final boolean sameOption = this.currentOption != null && Objects.equals(option.id, currentOption.id);
            this.currentOption = option;

            getInputLayout().setHint(option.selected ? RadarUtils.appendRequiredMark(option.text) : option.text);
            applyHelperText(getInputLayout(), option.note);

            // Text options are expected to carry a String value or null.
            String stringValue = (String) selection.value;
            getEditText().removeTextChangedListener(textWatcher);

            final Status2 filter = selection.filter;
            final EditText editText = getEditText();
            final TextInputLayout inputLayout = getInputLayout();

            // Set the text unless it already holds what was last typed for this same option
            if (editText.getText() == null
                    || !sameOption
                    || itemView.getTag(R.id.tag_validation_last_value) == null
                    || (Objects.equals(stringValue, itemView.getTag(R.id.tag_validation_last_value))
                        && !Objects.equals(editText.getText().toString(), stringValue))) {
                // Example for the same option with "12" in the tag: value "12" and text "12" skip
                // setText; value "12" with text "123" resets the text to "12"; value "5" keeps the
                // typed text because it differs from the last typed value.
                editText.setText(stringValue);
            }

            applyValidationError(inputLayout, filter);

            getEditText().addTextChangedListener(textWatcher);
        }

        protected void onValueChanged(@NonNull String value) {
            // Ignores changes while the holder has no adapter position (-1 is
            // RecyclerView.NO_POSITION) or before its first bind.
            if (getAdapterPosition() == -1
                    || currentOption == null) {
                return;
            }

            listener.onValueChanged(currentOption, value, false);
            // The typed value is kept in a view tag so the next bind can decide whether to
            // overwrite the text.
            itemView.setTag(R.id.tag_validation_last_value, value);
        }

        public abstract EditText getEditText();

        public abstract TextInputLayout getInputLayout();

        /**
         * A null filter array is treated as empty, so callers can stream it without a null check.
         */
        public static Stream filterStream(@Nullable InputFilter[] filters) {
            return filters != null ? Arrays.stream(filters) : Stream.empty();
        }
    }

    public static final class EditTextViewHolder extends BaseTextViewHolder {
        @NonNull
        public final InputFieldBinding binding;

        public EditTextViewHolder(@NonNull InputFieldBinding binding, @NonNull OptionsAdapter.OnOptionValueChangedListener listener, @NonNull OptionsAdapter.OnOptionFocusListener focusChangeListener) {
            super(binding.inputLayout, listener);
            this.binding = binding;

            this.binding.input.setOnFocusChangeListener(new ForwardingFocusListener(focusChangeListener));

        }

        @Override
        public void bind(@NonNull OptionSelection selection) {
            // The base bind sets hint, text and error first; the input type and length filters for
            // the type ordinal are applied afterwards.
            super.bind(selection);

            final int inputType = getInputType(selection.option.type.ordinal());

            // Only a differing type is set, so rebinding an option of the same type leaves the
            // field's input type untouched.
            if (getEditText().getInputType() != inputType) {
                getEditText().setInputType(inputType);
            }


            final Integer maxLength = getValidationFilter(selection.option.type.ordinal());
            final InputFilter[] inputFilters = getEditText().getFilters();

            // If any length filter fails MaxLengthMismatchPredicate, every length filter is
            // replaced by one of maxLength, appended after the other filters. Type 8, for example,
            // ends with a single LengthFilter(15).
            // With no length filter at all, one of maxLength is added too.
            if (maxLength != null) {
                if (!filterStream(inputFilters).anyMatch(LengthFilterCheck.INSTANCE)
                        || filterStream(inputFilters)
                        .filter(LengthFilterTest.INSTANCE) //
                        .map(LengthFilterCast.INSTANCE) //
                        .anyMatch(new MaxLengthMismatchPredicate(maxLength))) {

                    // Replace the other length limits with the one for this type
                    final List<Object> filters = (List<Object>) filterStream(inputFilters) //
                            .filter(NotLengthFilterCheck.INSTANCE) //
                            .collect(Collectors.toList());
                    filters.add(new InputFilter.LengthFilter(maxLength));

                    getEditText().setFilters((InputFilter[]) filters.toArray(new InputFilter[0]));
                }

            } else if (filterStream(inputFilters).anyMatch(LengthFilterCheck.INSTANCE)) {
                // This type has no length limit, so drop the existing ones
                getEditText().setFilters((InputFilter[]) filterStream(inputFilters)
                        .filter(NotLengthFilterTest.INSTANCE)
                        .toArray(InputFilterArrayFactory.INSTANCE));
            }

        }

        @Override
        public EditText getEditText() {
            return binding.input;
        }

        @Override
        public TextInputLayout getInputLayout() {
            return binding.errorLayout;
        }

        /**
         * Maps the type ordinal to an Android input type: 4 signed integers, 5 signed decimals, 8
         * phone, 9 email address, and any other ordinal plain text.
         */
        private static int getInputType(int typeOrdinal) {
            switch (typeOrdinal) {
                case 4:
                    return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
                case 5:
                    return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                case 8:
                    return InputType.TYPE_CLASS_PHONE;
                case 9:
                    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                default:
                    return InputType.TYPE_CLASS_TEXT;
            }
        }

        /*
         * Maximum text length for the option type, or null for no limit.
         */
        @Nullable
        private static Integer getValidationFilter(int typeOrdinal) {
            // Ordinals 4 and 5 allow 14 characters and ordinal 8 allows 15; every other ordinal
            // gets no LengthFilter.
            switch (typeOrdinal) {
                case 4:
                case 5:
                    return 14;
                case 8:
                    return 15;
                default:
                    return null;
            }
        }

    }

    /**
     * Shares the text binding of BaseTextViewHolder without changing the input type or length
     * filters; hint and error go to secondLayout, which onCreateViewHolder builds from the same
     * root as firstLayout.
     */
    public static final class MultilineTextViewHolder extends BaseTextViewHolder {
        @NonNull
        public final DualInputBinding binding;

        public MultilineTextViewHolder(@NonNull DualInputBinding binding, @NonNull OnOptionValueChangedListener optionListener, @NonNull OnOptionFocusListener focusListener) {
            super(binding.firstLayout, optionListener);
            this.binding = binding;

            this.binding.input.setOnFocusChangeListener(new ForwardingFocusListener(focusListener));
        }

        @Override
        public EditText getEditText() {
            return binding.input;
        }

        @Override
        public TextInputLayout getInputLayout() {
            return binding.secondLayout;
        }
    }

    /**
     * The tag tag_validation_last_helper caches the note last applied. A null note disables helper
     * text only if it is enabled; a non-null note is set only when it is not the same object as
     * the cached one, so an equal but new CharSequence is set again; in every other case the
     * method returns without touching the tag.
     */
    public static void applyHelperText(@NonNull TextInputLayout inputLayout, @Nullable CharSequence note) {
        if (note == null && inputLayout.isHelperTextEnabled()) {
            inputLayout.setHelperText(null);
            inputLayout.setHelperTextEnabled(false);

        } else if (note != null && note != inputLayout.getTag(R.id.tag_validation_last_helper)) {
            inputLayout.setHelperText(note);
        } else {
            return;
        }

        // Reached only after a change, so the tag records the new note, or null after helper text
        // was disabled.
        inputLayout.setTag(R.id.tag_validation_last_helper, note);
    }

    /**
     * Works like applyHelperText, using the tag tag_validation_last_error. A null or EMPTY status
     * clears an enabled error; any other status that is a different object from the cached one is
     * turned into a message, and an unchanged status returns early.
     */
    public static void applyValidationError(@NonNull TextInputLayout inputLayout, @Nullable Status2 filter) {
        if ((filter == null || filter == Status2.EMPTY) && inputLayout.isErrorEnabled()) {
            // Normalizes EMPTY to null so the tag below records no status after the error is
            // cleared.
            filter = null;
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);

        } else if (filter != null && filter != Status2.EMPTY && filter != inputLayout.getTag(R.id.tag_validation_last_error)) {
            Resources resources = inputLayout.getResources();

            final String errorMessage;
            // Each status subclass maps to a string resource: CodeStatus supplies its code as the
            // format argument, TextStatus its own text, and an unknown subclass throws.
            if (filter instanceof Status2.ErrorStatus) {
                errorMessage = resources.getString(R.string.radar_add_place_validation_text_empty);

            } else if (filter instanceof Status2.EmptyStatus) {
                errorMessage = resources.getString(R.string.radar_add_place_validation_unset);

            } else if (filter instanceof Status2.CodeStatus) {
                errorMessage = resources.getString(R.string.radar_add_place_validation_text_max_length, ((Status2.CodeStatus) filter).code);

            } else if (filter instanceof Status2.LoadingStatus) {
                errorMessage = resources.getString(R.string.radar_add_place_validation_invalid);

            } else if (filter instanceof Status2.TextStatus) {
                errorMessage = ((Status2.TextStatus) filter).text;
            } else {
                throw new IllegalArgumentException("Unsupported value: " + filter);
            }

            inputLayout.setError(errorMessage);

        } else {
            return;
        }

        inputLayout.setTag(R.id.tag_validation_last_error, filter);
    }
}
