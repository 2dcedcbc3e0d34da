package g.a.a.o0.a.tpmssource;

import java.util.Optional;

import net.openid.appauth.AuthState;

/**
 * Getters return Optional to signal absence, while the setters take raw values.
 */
public interface SensorDevice extends NamedDevice {
    Optional<String> getSensorName();

    Optional<AuthState> getSensorInfo();

    void setSensorInfo(AuthState aSession);

    Optional<String> getDisplayName();

    void setNameAndId(String str, String str2);
}
