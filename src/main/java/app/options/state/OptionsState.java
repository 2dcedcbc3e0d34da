/*
 * Mutable form state for the options screen: load, visibility and enabled flags, selected category
 * ids, categories, global and category option rows, selected values keyed by string, a query, a
 * filter status and per-caption option statuses. Lombok @Data generates the accessors, and the
 * hand-written setters below take the place of generated ones.
 */
package app.options.state;

import app.presenter.rx.OptionStatus;
import app.radar.comment.Category;

import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;
import lombok.NonNull;

@Data
public class OptionsState {
    public boolean loaded;
    @NonNull public Set<Integer> selectedCategories;
    @NonNull public List<Category> categories;
    @NonNull public List<OptionItem> globalOptions;
    @NonNull public List<OptionItem> categoryOptions;
    @NonNull public Map<String, Object> selectedOptionValues;
    public String query;
    public OptionStatus filter;
    /**
     * Final, so one map serves the state's whole life; OptionValueMapper and OptionRefresher look
     * statuses up in it by option caption.
     */
    @NonNull public final Map<String, OptionStatus> optionTypes;
    public boolean visible;
    public boolean enabled;

    public OptionsState(boolean loaded, @NonNull Set<Integer> selectedCategories, @NonNull List<Category> categories,
            @NonNull List<OptionItem> globalOptions, @NonNull List<OptionItem> categoryOptions,
            Map<String, Object> selectedOptionValues, String query, OptionStatus filter,
            Map<String, OptionStatus> optionTypes, boolean visible, boolean enabled) {
        this.loaded = loaded;
        this.selectedCategories = selectedCategories;
        this.categories = categories;
        this.globalOptions = globalOptions;
        this.categoryOptions = categoryOptions;
        this.selectedOptionValues = selectedOptionValues;
        this.query = query;
        this.filter = filter;
        this.optionTypes = optionTypes;
        this.visible = visible;
        this.enabled = enabled;
    }

    public void setCategoryOptions(@NonNull List<OptionItem> iCategoryOptions) {
        this.categoryOptions = iCategoryOptions;
    }

    public void setSelectedCategories(@NonNull Set<Integer> iSelectedCategories) {
        this.selectedCategories = iSelectedCategories;
    }

    public void setSelectedOptionValues(@NonNull Map<String, Object> iSelectedOptionValues) {
        this.selectedOptionValues = iSelectedOptionValues;
    }
}
