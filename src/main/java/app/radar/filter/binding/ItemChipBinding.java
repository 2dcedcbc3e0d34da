package app.radar.filter.binding;

import com.google.android.material.chip.Chip;

/**
 * Wraps a single Chip, which is itself the root view.
 */
public final class ItemChipBinding {
  public final Chip rootView;

  /** The same chip as rootView, under the name the callers read. */
  public final Chip chip;

  public ItemChipBinding(Chip rootView) {
    this.rootView = rootView;
    this.chip = this.rootView;
  }
}
