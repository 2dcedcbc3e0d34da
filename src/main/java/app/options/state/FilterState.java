/*
 * Committed search filter holding text, categories, category options, option values and sort
 * orders, written by FilterOptionsPresenter.commitState.
 */
package app.options.state;

import app.model.PlaceId;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.NonNull;

public class FilterState {

  public String searchText;

  @NonNull
  public Set<Integer> selectedCategories;

  @NonNull
  public List<OptionItem> categoryOptions;

  @NonNull
  public Map<String, Object> selectedOptionValues;
  public List<PlaceId> sortOrders;

  /**
   * Empty means no text, no categories and no values; category options and sortOrders are ignored.
   */
  public boolean isEmpty() {
    return (this.searchText == null || this.searchText.isEmpty()) && this.selectedCategories.isEmpty()
        && this.selectedOptionValues.isEmpty();
  }

  /**
   * Non-null defaults let isEmpty run before anything is committed; searchText and sortOrders
   * start null.
   */
  public FilterState() {
    selectedCategories = Collections.emptySet();
    categoryOptions = Collections.emptyList();
    selectedOptionValues = new HashMap<String, Object>();
  }

}
