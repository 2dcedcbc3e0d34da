package g.a.a.o0.a.tpmssource;

import java.util.Optional;

import net.openid.appauth.AuthState;

/**
 * Getters return Optional to signal absence, while the setters take raw values.
 */
public interface SensorDevice extends NamedDevice, app.core.main.modules.model.account.AccountStore {
    Optional<String> getSensorName();

    Optional<AuthState> getSensorInfo();

    void setSensorInfo(AuthState aSession);

    Optional<String> getDisplayName();

    void setNameAndId(String str, String str2);

    /** Same as getSensorName (the stored login), under the name the sign-in code calls. */
    default Optional<String> getLogin() {
        return getSensorName();
    }

    /** Same as getSensorName (the stored login), under the name the refresh check calls. */
    default Optional<String> getUserName() {
        return getSensorName();
    }

    /** Same as getDisplayName (the stored password), under the name the sign-in code calls. */
    default Optional<String> getPassword() {
        return getDisplayName();
    }

    /** Same as setSensorInfo, under the name the sign-in code calls. */
    default void saveAuthState(AuthState aSession) {
        setSensorInfo(aSession);
    }

    /** Same as setNameAndId, under the name the sign-in code calls. */
    default void saveCredentials(String str, String str2) {
        setNameAndId(str, str2);
    }
}
