/*
 * Immutable title with an optional number, exposed through Titled; value repeats count so one
 * object serves both readers.
 */
package app.options.state;

import app.ui.mvp.Titled;

import java.util.Objects;

import lombok.NonNull;

public class TitledValue implements Titled {
  public final String title;
  public final Integer count;
  /** The same number as count (an icon resource id here), under the name the adapter reads. */
  public final Integer value;

  @java.lang.Override
  public String getTitle() {
    return title;
  }

  /**
   * Equality uses count and title only; value needs no comparison because the constructor always
   * sets it to count.
   */
  @java.lang.Override
  public boolean equals(final java.lang.Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TitledValue))
      return false;
    final TitledValue other = (TitledValue) o;
    final java.lang.Object this$count = this.count;
    final java.lang.Object other$count = other.count;
    if (this$count == null ? other$count != null : !this$count.equals(other$count)) {
      return false;
    }
    final java.lang.Object this$title = this.title;
    final java.lang.Object other$title = other.title;
    if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
      return false;
    }
    return true;
  }

  /**
   * Combines count and title with multiplier 59, using 43 for a null count: a null count gives 1 *
   * 59 + 43 = 102, then 102 * 59 + title.hashCode().
   */
  @java.lang.Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final java.lang.Object $count = this.count;
    result = result * PRIME + ($count == null ? 43 : $count.hashCode());
    final java.lang.Object $title = this.title;
    result = result * PRIME + ($title == null ? 43 : $title.hashCode());
    return result;
  }

  /**
   * A null title throws NullPointerException at once, so getTitle never returns null.
   */
  public TitledValue(@NonNull final String title, final Integer count) {

    Objects.requireNonNull(title, "title is marked non-null but is null");

    this.title = title;
    this.count = count;
    this.value = this.count;

  }
}
