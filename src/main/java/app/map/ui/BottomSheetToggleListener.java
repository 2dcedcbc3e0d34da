/*
 * Click listener that flips the held bottom sheet from state 4 to 3 or from 3 to 4.
 */
package app.map.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetToggleListener implements View.OnClickListener {
  public final BottomSheetBehavior bottomSheet;
  @Override
  public final void onClick(View view){
    // Any state other than 4 or 3 leaves the sheet unchanged, so a click then has no effect.
    if (this.bottomSheet.getState() == 4) {
      this.bottomSheet.setState(3);
    }
    else if (bottomSheet.getState() == 3) {
      this.bottomSheet.setState(4);
    }
  }

  public BottomSheetToggleListener(BottomSheetBehavior bottomSheet) {
    this.bottomSheet = bottomSheet;
  }
}
