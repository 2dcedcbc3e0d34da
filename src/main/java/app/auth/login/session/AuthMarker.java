/*
 * Empty marker interface with no members; implementing it adds no behaviour.
 */
package app.auth.login.session;

public interface AuthMarker {
}
