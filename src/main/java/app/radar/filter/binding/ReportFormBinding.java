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

    public final TextInputLayout inputLayout;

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
        this.inputLayout = inputLayoutView;
    }

}
