package app.tank.sensor;

import android.graphics.Color;

/**
 * Interface fields are implicitly public static final. Each parseColor call runs once, when the
 * interface is initialised, and a malformed string throws IllegalArgumentException there.
 */
public interface ColorPalette {

    int blueLight = Color.parseColor("#6FD8FF");
    int blue = Color.parseColor("#33B7FF");

    int grayLight = Color.parseColor("#AFACAC");
    int gray = Color.parseColor("#757575");
    int grayDark = Color.parseColor("#4E4E4E");

    int yellowLight = Color.parseColor("#FDE700");
    int yellow = Color.parseColor("#F6CD02");

    int greenLight = Color.parseColor("#07E40B");
    int green = Color.parseColor("#06B609");

    int turquoiseLight = Color.parseColor("#07EFD0");
    int turquoise = Color.parseColor("#01C4AA");

    int orangeLight = Color.parseColor("#FE8C00");
    int orange = Color.parseColor("#DD7104");

    int redDark = Color.parseColor("#cd2615");
    int redMid = Color.parseColor("#f1371e");
    int redBright = Color.parseColor("#fe3702");
    int silverGray = Color.parseColor("#838383");

    int redOrange = Color.parseColor("#fe5022");
    int lightGray = Color.parseColor("#DCDCDC");
    int mediumGray = Color.parseColor("#969696");

    // The wave colours of the calibration screen: a front (wave) and back (base) colour for each
    // TankColor in its order (Blue, Gray, Black, Yellow, Green, Turquoise, Orange, Red), and the
    // neutral colour of a sensor that is not connected.
    int NEUTRAL = lightGray;
    int FIRST_FRONT = blue;
    int FIRST_BACK = blueLight;
    int SECOND_FRONT = gray;
    int SECOND_BACK = grayLight;
    int THIRD_BACK = grayDark;
    int FOURTH_FRONT = yellow;
    int FOURTH_BACK = yellowLight;
    int FIFTH_FRONT = green;
    int FIFTH_BACK = greenLight;
    int SIXTH_FRONT = turquoise;
    int SIXTH_BACK = turquoiseLight;
    int SEVENTH_FRONT = orange;
    int SEVENTH_BACK = orangeLight;
    int EIGHTH_FRONT = redMid;
    int EIGHTH_BACK = redDark;
}
