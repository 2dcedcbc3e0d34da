/*
 * Connects FillTankActivity to its layout. The constructor finds each required view in source,
 * casts it to the field's type and assigns it to the activity, then routes clicks on the
 * start/stop button to onStartStopClicked. unbind reverses this by clearing the fields and the
 * click listener, and it can run only once.
 */
package de.galtario.supersense.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.galtario.digicamper.R;

import mbanje.kurt.fabbutton.FabButton;

public class FillTankActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check there relies on this.
   */
  public FillTankActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  public View startStopProgressView;

  public FillTankActivity_ViewBinding(final FillTankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing from source, and
    // castView does likewise when the view has another type.
    target.mTopContainer = Utils.castView(Utils.findRequiredView(source, R.id.top_container, "field 'mTopContainer'"), R.id.top_container, "field 'mTopContainer'", FrameLayout.class);
    target.mBottomContainer = Utils.castView(Utils.findRequiredView(source, R.id.bottom_container, "field 'mBottomContainer'"), R.id.bottom_container, "field 'mBottomContainer'", FrameLayout.class);
    target.iNotificationSettingsView = Utils.findRequiredView(source, R.id.refill_notification_settings_container, "field 'iNotificationSettingsView'");
    target.iNotificationLevelSlider = Utils.castView(Utils.findRequiredView(source, R.id.notification_slider, "field 'iNotificationLevelSlider'"), R.id.notification_slider, "field 'iNotificationLevelSlider'", SeekBar.class);
    target.iNotificationLevelSliderLabel = Utils.castView(Utils.findRequiredView(source, R.id.notification_slider_label, "field 'iNotificationLevelSliderLabel'"), R.id.notification_slider_label, "field 'iNotificationLevelSliderLabel'", TextView.class);
    target.iNotificationTypeSelector = Utils.castView(Utils.findRequiredView(source, R.id.notification_type_selector, "field 'iNotificationTypeSelector'"), R.id.notification_type_selector, "field 'iNotificationTypeSelector'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.startStopProgress, "field 'mStartStopProgress' and method 'onStartStopClicked'");
    target.mStartStopProgress = Utils.castView(view, R.id.startStopProgress, "field 'mStartStopProgress'", FabButton.class);
    startStopProgressView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call onStartStopClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartStopClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FillTankActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopContainer = null;
    target.mBottomContainer = null;
    target.iNotificationSettingsView = null;
    target.iNotificationLevelSlider = null;
    target.iNotificationLevelSliderLabel = null;
    target.iNotificationTypeSelector = null;
    target.mStartStopProgress = null;

    // Removing the listener drops the button's reference to this binding and, through it, to the
    // activity.
    startStopProgressView.setOnClickListener(null);
    startStopProgressView = null;
  }
}
