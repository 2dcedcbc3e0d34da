/*
 * Declares an empty interface, which AuthenticationNotifier implements.
 */
package app.alarm.tank;

public interface AuthNotifier {}
