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

    public final ChipGroup categoriesChips;

    public final TextView categoriesTitle;

    public final RecyclerView optionsRecyclerView;

    public final TextView filtersTitle;

    public final ConstraintLayout rootView;

    public final Button resetFiltersButton;

    public final NestedScrollView content;

    public final TextInputEditText searchEditText;

    public final TextInputLayout searchInputLayout;

    public ReportFormBinding(ConstraintLayout rootView,
            ChipGroup chipGroupView, TextView labelView,
            RecyclerView listView, TextView emptyTextView,
            ConstraintLayout footerView, Button submitButtonView,
            NestedScrollView contentView, TextInputEditText inputView,
            TextInputLayout inputLayoutView) {
        this.root = rootView;
        this.categoriesChips = chipGroupView;
        this.categoriesTitle = labelView;
        this.optionsRecyclerView = listView;
        this.filtersTitle = emptyTextView;
        this.rootView = footerView;
        this.resetFiltersButton = submitButtonView;
        this.content = contentView;
        this.searchEditText = inputView;
        this.searchInputLayout = inputLayoutView;
    }

}
