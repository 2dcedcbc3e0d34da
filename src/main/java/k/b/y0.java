/*
 * Accessor contract for the eleven RealmTpmsDevice fields, with one getter and one setter each.
 * The proxy x0 implements it on a database row, and its static helpers use these methods to copy
 * values between objects.
 */
package k.b;

public interface y0 {

    // identifier
    String k();

    void f(String value);



    // name
    String b();

    void a(String value);



    // deviceAddress
    String U0();

    void t1(String value);



    // temperature
    double a0();

    void w0(double value);



    // pressure
    double O();

    void l0(double value);



    // voltage
    int L();

    void M0(int value);



    // wheelFacePosition
    int l1();

    void F(int value);



    // wheelSidePosition
    int B();

    void u1(int value);



    // wheelTrainPosition
    int G0();

    void E0(int value);



    // manufacturer
    int Y();

    void d1(int value);



    // remoteId
    String d();

    void c(String value);

}
