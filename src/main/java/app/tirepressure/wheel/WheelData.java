/*
 * Plain holder handed to WheelView.showWheels, carrying the wheel list, count, index and an active
 * flag in public mutable fields.
 */
package app.tirepressure.wheel;

import java.util.List;

import lombok.NonNull;

public class WheelData {
  @NonNull
  public List<WheelEntity> wheels;
  public int count;
  public int index;
  public boolean active;

  public WheelData(@NonNull List<WheelEntity> wheels, int count, int index, boolean active) {
    this.wheels = wheels;
    this.count = count;
    this.index = index;
    this.active = active;
  }
}
