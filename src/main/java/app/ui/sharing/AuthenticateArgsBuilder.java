package app.ui.sharing;

/**
 * The type of AuthenticateArgs' second constructor argument. Nothing creates one: the sharing
 * screen passes null, and the constructor does not read it.
 */
public final class AuthenticateArgsBuilder {
    private AuthenticateArgsBuilder() {
    }
}
