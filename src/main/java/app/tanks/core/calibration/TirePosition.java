/*
 * Immutable wheel position given by row, column and inner index, with named corner, side and
 * center constants, Parcelable support and value equality over the three indices. positionsFor
 * builds the positions for a vehicle kind plus a number of inner-wheel pairs, and toLayoutIndex
 * maps a position to a slot index for a vehicle kind. The axle, side and slot fields always copy
 * row, column and inner, so both constructors must keep them in step.
 */
package app.tanks.core.calibration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.Lists;



import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TirePosition implements Parcelable {
    /**
     * Row is 1 in the FRONT and CENTER constants, 0 in the SIDE ones and -1 in the REAR ones.
     * Column is -1 for left, 1 for right and 0 for centered.
     */
    public final int row;
    public final int column;
    /**
     * Nonzero marks an inner wheel; positionsFor creates inner positions with 1.
     */
    public final int inner;
    /** row, column and inner under the names the wheels overview sorts by. */
    public final int axle;
    public final int side;
    public final int slot;
    /**
     * Reads through the private Parcel constructor, which takes the ints back in the order
     * writeToParcel wrote them.
     */
    public static final Creator<TirePosition> CREATOR = new Creator<TirePosition>() {
        public TirePosition createFromParcel(Parcel parcel) {
            return new TirePosition(parcel);
        }

        public TirePosition[] newArray(int i) {
            return new TirePosition[i];
        }
    };
    public static final TirePosition CENTER = new TirePosition(1, 0, 0);
    public static final TirePosition FRONT_LEFT = new TirePosition(1, -1, 0);
    public static final TirePosition FRONT_RIGHT = new TirePosition(1, 1, 0);
    public static final TirePosition REAR_CENTER = new TirePosition(-1, 0, 0);
    public static final TirePosition REAR_LEFT = new TirePosition(-1, -1, 0);
    public static final TirePosition REAR_RIGHT = new TirePosition(-1, 1, 0);
    public static final TirePosition SIDE_LEFT = new TirePosition(0, -1, 0);
    public static final TirePosition SIDE_RIGHT = new TirePosition(0, 1, 0);

    /**
     * Kind 0 or 1 gives CENTER and REAR_CENTER, 2 or 3 the four corners, and 4 those corners plus
     * both sides. Kind 5 gives an empty list and any other kind throws IllegalStateException. An
     * inner count of 2 then appends inner front and rear corners, 1 appends only inner front
     * corners, and any other value adds nothing. Example: positionsFor(2, 1) returns six
     * positions. The result is a new mutable ArrayList.
     */
    public static List<TirePosition> positionsFor(int i, int i2) {
        List arrayList;
        switch (i) {
            case 0:
            case 1:
                arrayList = Lists.newArrayList(new TirePosition[]{CENTER, REAR_CENTER});
                break;
            case 2:
            case 3:
                arrayList = Lists.newArrayList(new TirePosition[]{FRONT_LEFT, FRONT_RIGHT, REAR_LEFT, REAR_RIGHT});
                break;
            case 4:
                arrayList = Lists.newArrayList(new TirePosition[]{FRONT_LEFT, FRONT_RIGHT, SIDE_LEFT, SIDE_RIGHT, REAR_LEFT, REAR_RIGHT});
                break;
            case 5:
                arrayList = new ArrayList();
                break;
            default:
                throw new IllegalStateException("Unexpected vehicle: " + i);
        }
        List list;
        switch (i2) {
            case 2:
                list = Arrays.asList(new TirePosition[]{new TirePosition(1, -1, 1), new TirePosition(1, 1, 1), new TirePosition(-1, -1, 1), new TirePosition(-1, 1, 1)});
                arrayList.addAll(list);
                return arrayList;
            case 1:
                list = Arrays.asList(new TirePosition[]{new TirePosition(1, -1, 1), new TirePosition(1, 1, 1)});
                arrayList.addAll(list);
                return arrayList;
            case 0:
            default:
                return arrayList;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the reads in the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.row);
        parcel.writeInt(this.column);
        parcel.writeInt(this.inner);
    }

    private TirePosition(Parcel parcel) {
        this.row = parcel.readInt();
        this.column = parcel.readInt();
        this.inner = parcel.readInt();
        this.axle = this.row;
        this.side = this.column;
        this.slot = this.inner;
    }

    /**
     * Column is never read. For kinds 0 to 3 and 5, a rear row gives 2 (5 if inner) and any other
     * row gives 1 (4 if inner). Kind 4 gives rear 3 or 5, front 1 or 4, and row 0 always 2.
     * Example: REAR_LEFT is 3 for kind 4 but 2 for kind 2. Other kinds throw
     * IllegalStateException.
     */
    public int toLayoutIndex(int i) {
        boolean z;
        boolean z2;
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
                if (this.row < 0) {
                    z = true;
                } else {
                    z = false;
                }
                boolean isInner = isInner();
                if (z) {
                    if (isInner) {
                        return 5;
                    }
                    return 2;
                } else if (!isInner) {
                    return 1;
                } else {
                    return 4;
                }
            case 4:
                if (this.row < 0) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                if (z2) {
                    return !isInner() ? 3 : 5;
                }
                if (this.row > 0) {
                    z2 = true;
                } else {
                    z2 = false;
                }

                if (z2) {
                    return isInner() ? 4 : 1;
                }
                return 2;
            default:
                throw new IllegalStateException("Unexpected value: " + i);

        }
    }

    public TirePosition(int aRow, int aColumn, int anInner) {
        this.row = aRow;
        this.column = aColumn;
        this.inner = anInner;
        this.axle = aRow;
        this.side = aColumn;
        this.slot = anInner;
    }

    /** Whether the position has a sub index (an inner wheel). */
    public boolean hasSubIndex() {
        return inner != 0;
    }

    public boolean isInner() {
        return this.inner != 0;
    }

    /** Same as isInner: the trailer's wheels, which the wheels overview shows in its sheet. */
    public boolean isActive() {
        return isInner();
    }


    /**
     * Compares only row, column and inner; axle, side and slot are copies and need no check.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TirePosition)) {
            return false;
        }
        TirePosition other = (TirePosition) o;
        if (this.row != other.row) {
            return false;
        }
        if (this.column != other.column) {
            return false;
        }
        if (this.inner != other.inner) {
            return false;
        }
        return true;
    }

    /**
     * Example: FRONT_LEFT (1, -1, 0) hashes to ((1 + 59) * 59 - 1) * 59 + 0 = 208801.
     */
    public int hashCode() {
        return ((this.row + 59) * 59 + this.column) * 59 + this.inner;
    }

    /**
     * Prints row/column/inner, for example "1/-1/0" for FRONT_LEFT.
     */
    public String toString() {
        return ""+this.row+"/"+this.column+"/"+this.inner;
    }

    // The wheels a sensor code's leading digit 1 to 4 names, as the manual add reads them.
    public static final TirePosition WHEEL_1 = FRONT_LEFT;
    public static final TirePosition WHEEL_2 = FRONT_RIGHT;
    public static final TirePosition WHEEL_3 = REAR_LEFT;
    public static final TirePosition WHEEL_4 = REAR_RIGHT;
}
