/*
 * Collects int arrays of attribute resource ids as public constants, some written as literal
 * values and some taken from the app's R.attr fields.
 */
package app.main;

/** Styleable attribute id arrays. */
public final class AttrIds {
    public static final int[] SINGLE_ATTRS = {2130968802};
    public static final int[] GROUP_ATTRS = {2130969324, 2130969335, 2130969732, 2130969767};
    public static final int[] PAIR_ATTRS = {2130969537, 2130969538};
    public static final int[] FOUR_ATTRS = {2130968653, 2130968656, 2130968658, 2130968659};
    public static final int[] ICON_ATTRS = {2130969324};
    public static final int[] TEXT_ATTRS = {16843062, 2130969570};
    /**
     * Mixes literal ids with named R.attr entries; each id keeps the position written here, so any
     * code that reads values by index into this array depends on this order.
     */
    public static final int[] VIEW_ATTRS = {16842994, 16843062, 2130968628, de.galtario.digicamper.R.attr.precision, de.galtario.digicamper.R.attr.step, de.galtario.digicamper.R.attr.infoText, de.galtario.digicamper.R.attr.maxLabel, de.galtario.digicamper.R.attr.minLabel, de.galtario.digicamper.R.attr.min, de.galtario.digicamper.R.attr.showValue, 2130969329, 2130969502, 2130969527, 2130969763};
    public static final int[] SIZE_ATTRS = {2130968980, 2130968981};
    public static final int[] THEME_ATTRS = {2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753};
    /** Minimum, maximum and flag of EditTextPreference, in that order. */
    public static final int[] INTEGER_ATTRS = {de.galtario.digicamper.R.attr.lowerLimit, de.galtario.digicamper.R.attr.upperLimit, de.galtario.digicamper.R.attr.valueFlag};
    public static final int[] SYSTEM_ATTRS = {16843117, 16843118, 16843666, 16843667};

    /** Alias of SINGLE_ATTRS. */
    public static final int[] single_attrs = SINGLE_ATTRS;
}
