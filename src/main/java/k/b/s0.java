package k.b;

/**
 * Getter and setter pairs for each SensorTankEntry field.
 */
public interface s0 {

    // id
    String N0();

    void V0(String id);

    // deviceIdentifier
    String W0();

    void m0(String deviceIdentifier);

    // tankSensor
    int m();

    void i(int tankSensor);

    // note
    String d();

    void c(String note);
}
