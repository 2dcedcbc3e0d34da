package app.core.main.modules.model.account;

import java.util.Optional;

/**
 * The signed-in account's stored login and password (the session store holds them).
 */
public interface AccountStore {
    Optional<String> getLogin();

    Optional<String> getPassword();
}
