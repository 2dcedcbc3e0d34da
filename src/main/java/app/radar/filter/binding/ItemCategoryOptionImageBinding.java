/*
 * Holds the views of an image option row in public final fields, each set once by the constructor,
 * so a binding stays tied to one inflated layout. Callers read the views straight from the fields,
 * and getRoot returns the outer layout.
 */
package app.radar.filter.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

public final class ItemCategoryOptionImageBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView title;

  public final ImageView secondaryImage;
  /** The same view as secondaryImage, under the name VisibilityToggleConsumer reads. */
  public final ImageView expandButton;

  public final ContentLoadingProgressBar progress;
  /** The same view as progress, under the name VisibilityToggleConsumer reads. */
  public final ContentLoadingProgressBar expandedView;

  public final TextView subtitle;

  public final TextView hint;

  public final TextView valueText;

  public final ImageButton clearButton;

  /**
   * Here valueText comes before clearButton, the reverse of the order in
   * ItemCategoryOptionSelectBinding.
   */
  public ItemCategoryOptionImageBinding(ConstraintLayout rootView,
                                        ImageView image, TextView title,
                                        FrameLayout imageContainer,
                                        ImageView secondaryImage,
                                        ContentLoadingProgressBar progress,
                                        TextView subtitle, TextView hint,
                                        TextView valueText,
                                        ImageButton clearButton) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.secondaryImage = secondaryImage;
    // Must follow the assignment of secondaryImage, because Java rejects reading a blank final
    // field through this before it is assigned; the same holds for expandedView and progress.
    this.expandButton = this.secondaryImage;
    this.progress = progress;
    this.expandedView = this.progress;
    this.subtitle = subtitle;
    this.hint = hint;
    this.valueText = valueText;
    this.clearButton = clearButton;
  }

  /** Returns rootView, as generated view bindings do. */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
