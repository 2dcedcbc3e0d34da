package g.a.a.o0.a.tpmssource;

import j$.util.Optional;

import q.b.a.b_2;

/**
 * Getters return Optional to signal absence, while the setters take raw values.
 */
public interface SensorDevice extends NamedDevice {
    Optional<String> getSensorName();

    Optional<b_2> getSensorInfo();

    void setSensorInfo(b_2 aSession);

    Optional<String> getDisplayName();

    void setNameAndId(String str, String str2);
}
