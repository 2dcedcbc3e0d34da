package app.sensor.proxy;

import io.realm.RealmList;

/**
 * Getter and setter pairs for each TankModel field.
 */
public interface q0 {

    // name
    String b();

    void a(String name);

    // identifier
    String k();

    void f(String identifier);

    // levels
    RealmList C0();

    void H(RealmList levels);

    // fillings
    RealmList z();

    void I0(RealmList fillings);
}
