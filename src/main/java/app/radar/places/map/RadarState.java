/*
 * Parcelable snapshot of the radar's selected category ids and initialized flag, written as an int
 * array followed by an int that is 1 or 0. CREATOR reads the values back in the same order through
 * the private marker constructor, so writeToParcel and that constructor must change together.
 */
package app.radar.places.map;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.Set;

public class RadarState implements Parcelable {
  public static final Parcelable.Creator<RadarState> CREATOR =
    new Parcelable.Creator<RadarState>() {
      @Override
      public RadarState createFromParcel(Parcel source) {
        return new RadarState(source, null);
      }

      @Override
      public RadarState[] newArray(int size) {
        return new RadarState[size];
      }
    };

  public final Set<Integer> categoryIds;
  public final boolean initialized;

  @SuppressWarnings("UnusedParameters")
  private RadarState(Parcel source, ConstructorMarker marker) {
    int[] ids = source.createIntArray();
    // The ids come back as a new set built from the array, so duplicates collapse and the order is
    // whatever that set keeps.
    this.categoryIds = Arrays.stream(ids).boxed().collect(Collectors.toSet());
    this.initialized = source.readInt() != 0;
  }

  public RadarState(Set<Integer> categoryIds, boolean initialized) {
    this.categoryIds = categoryIds;
    this.initialized = initialized;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeIntArray(categoryIds.stream().mapToInt(Integer::intValue).toArray());
    dest.writeInt(initialized ? 1 : 0);
  }

}
