package g.a.a.o0.a.tpmssource;

import java.util.Optional;

/**
 * getName returns Optional, so an unset name need not be represented as null.
 */
public interface NamedDevice {
    void setName(String str);

    Optional<String> getName();

    /** Same as setName, under the name the sign-in code calls. */
    default void setToken(String str) {
        setName(str);
    }

    /** Same as getName, under the name the sign-in code calls. */
    default Optional<String> getUserData() {
        return getName();
    }
}
