/*
 * A Butter Knife style binder for the missing-sensor holder. Each view is looked up by id inside
 * the inflated item view and cast to the field's type, and the two dimensions are read from the
 * item's resources. The field name given with each lookup appears in the error raised when the id
 * is absent or the view has another type.
 */
package de.galtario.supersense.ng.ui.wheels;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.galtario.digicamper.R;

/**
 * Fills MissingViewHolder's two views and its two text sizes from the source view. unbind clears the
 * view fields and may run only once.
 */
public class WheelsAdapter$MissingViewHolder_ViewBinding implements Unbinder {
  public WheelsAdapter.MissingViewHolder target;

  @UiThread
  public WheelsAdapter$MissingViewHolder_ViewBinding(WheelsAdapter.MissingViewHolder target,
      View source) {
    this.target = target;

    target.iContentLayout = Utils.castView(Utils.findRequiredView(source, R.id.wheel_container, "field 'iContentLayout'"),
        R.id.wheel_container, "field 'iContentLayout'", MotionLayout.class);
    target.iTextView = Utils.castView(Utils.findRequiredView(source, android.R.id.text1, "field 'iTextView'"), android.R.id.text1, "field 'iTextView'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds to whole pixels. unbind leaves these two ints set, since it
    // clears only the view fields.
    target.iTextSmallSize = res.getDimensionPixelSize(R.dimen.wheel_missing_overview_small_text_size);
    target.iTextLargeSize = res.getDimensionPixelSize(R.dimen.wheel_missing_overview_large_text_size);
  }

  @Override
  @CallSuper
  public void unbind() {
    WheelsAdapter.MissingViewHolder target = this.target;
    // The target is copied to a local and then dropped, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iContentLayout = null;
    target.iTextView = null;
  }
}
