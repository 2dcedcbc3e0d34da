/*
 * Declares a getter and a setter for each of the twenty RealmSensorConfiguration columns in t0's
 * schema, with parameter names matching the column names. t0 implements every method against its
 * bound row, and calibratedValues is exchanged as a list of Integer.
 */
package k.b;

public interface u0 {
    String F0();

    void o0(String deviceName);

    int m();

    void i(int deviceSensor);

    String b();

    void a(String name);

    int Z();

    void c0(int capacityUnitOrdinal);

    int W();

    void n1(int fluidColorOrdinal);

    int q();

    void h0(int typeOrdinal);

    float s();

    void g1(float capacity);

    float Q0();

    void G(float freshWaterConsumption);

    float Y0();

    void K0(float blackWaterConsumption);

    float e1();

    void q0(float dieselConsumption);

    float b0();

    void Q(float gasCookingConsumption);

    float u0();

    void f1(float gasHeatingConsumption);

    float C();

    void E(float taraWeight);

    boolean w();

    void P0(boolean isShownAsUnfilledAmount);

    int m1();

    void y(int warningLevel);

    int A();

    void r(int reactionTime);

    float k0();

    void q1(float calibratedWeight);

    boolean R();

    void a1(boolean weightScaled);

    boolean s1();

    void s0(boolean isInvertedValue);

    io.realm.RealmList<Integer> p();

    void o1(io.realm.RealmList<Integer> calibratedValues);
}
