package g.a.a.o0.a.tpmssource;

import java.util.Optional;

/**
 * getName returns Optional, so an unset name need not be represented as null.
 */
public interface NamedDevice {
    void setName(String str);

    Optional<String> getName();
}
