/*
 * Holds the views of a select option row in public final fields, set once by the constructor, with
 * getRoot returning the outer layout. Unlike the image row binding, it has no second field
 * pointing at the same view.
 */
package app.radar.filter.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

public final class ItemCategoryOptionSelectBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView title;

  public final ImageView icon;

  public final ContentLoadingProgressBar progress;

  public final TextView subtitle;

  public final TextView hint;

  public final ImageButton clearButton;

  public final TextView valueText;

  /**
   * clearButton comes before valueText here, the reverse of ItemCategoryOptionImageBinding. Since
   * one is an ImageButton and the other a TextView, passing them in the wrong order does not
   * compile.
   */
  public ItemCategoryOptionSelectBinding(ConstraintLayout rootView,
                                         ImageView image, TextView title,
                                         FrameLayout imageContainer,
                                         ImageView icon,
                                         ContentLoadingProgressBar progress,
                                         TextView subtitle, TextView hint,
                                         ImageButton clearButton,
                                         TextView valueText) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.icon = icon;
    this.progress = progress;
    this.subtitle = subtitle;
    this.hint = hint;
    this.clearButton = clearButton;
    this.valueText = valueText;
  }

  /** Returns rootView, as generated view bindings do. */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
