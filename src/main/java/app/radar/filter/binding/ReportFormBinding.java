package app.radar.filter.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View holder for the report form: chips, list, empty text, input field and a footer with the
 * submit button.
 */
public final class ReportFormBinding {
    public final ConstraintLayout root;

    public final ChipGroup chipGroup;

    public final TextView label;

    public final RecyclerView list;

    public final TextView emptyText;

    public final ConstraintLayout footer;

    public final Button submitButton;

    public final TextInputEditText input;
    /** The same view as input, under the name the option handler reads. */
    public final TextInputEditText searchInput;

    public final TextInputLayout inputLayout;

    /** The same view as chipGroup, under its layout id name. */
    public final ChipGroup categoriesChips;

    /** The same view as label, under its layout id name. */
    public final TextView categoriesTitle;

    /** The same view as list, under its layout id name. */
    public final RecyclerView optionsRecyclerView;

    /** The same view as emptyText, under its layout id name. */
    public final TextView filtersTitle;

    /** The same view as footer, under the name the fragment reads. */
    public final ConstraintLayout rootView;

    /** The same view as submitButton, under its layout id name. */
    public final Button resetFiltersButton;

    public final NestedScrollView content;

    /** The same view as input, under its layout id name. */
    public final TextInputEditText searchEditText;

    /** The same view as inputLayout, under its layout id name. */
    public final TextInputLayout searchInputLayout;

    public ReportFormBinding(ConstraintLayout rootView,
            ChipGroup chipGroupView, TextView labelView,
            RecyclerView listView, TextView emptyTextView,
            ConstraintLayout footerView, Button submitButtonView,
            NestedScrollView contentView, TextInputEditText inputView,
            TextInputLayout inputLayoutView) {
        this.root = rootView;
        this.chipGroup = chipGroupView;
        this.label = labelView;
        this.list = listView;
        this.emptyText = emptyTextView;
        this.footer = footerView;
        this.submitButton = submitButtonView;
        this.input = inputView;
        this.searchInput = this.input;
        this.inputLayout = inputLayoutView;
        this.categoriesChips = this.chipGroup;
        this.categoriesTitle = this.label;
        this.optionsRecyclerView = this.list;
        this.filtersTitle = this.emptyText;
        this.rootView = this.footer;
        this.resetFiltersButton = this.submitButton;
        this.content = contentView;
        this.searchEditText = this.input;
        this.searchInputLayout = this.inputLayout;
    }

}
